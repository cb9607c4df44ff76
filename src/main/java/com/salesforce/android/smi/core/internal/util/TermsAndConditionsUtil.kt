package com.salesforce.android.smi.core.internal.util

import android.text.Spanned
import android.text.SpannableStringBuilder
import androidx.core.text.HtmlCompat

/**
 * Turns the terms-and-conditions label into text with clickable links.
 */
object TermsAndConditionsUtil {

    /** A markdown link: [text](url). */
    private val markdownLink = Regex("""\[([^\]]*)]\(([^)\s]+)\)""")

    /**
     * Reads [label] as HTML in which markdown links ([text](url)) are allowed too; every link
     * becomes a URLSpan over its text. Returns null for a null or blank label.
     */
    fun toSpanned(label: String?): Spanned? {
        if (label.isNullOrBlank()) return null
        val html = markdownLink.replace(label) { match ->
            val (text, url) = match.destructured
            "<a href=\"${url.replace("\"", "&quot;")}\">$text</a>"
        }
        val spanned = SpannableStringBuilder(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT))
        // Paragraph and line-break tags leave a trailing newline.
        while (spanned.isNotEmpty() && spanned.last().isWhitespace()) {
            spanned.delete(spanned.length - 1, spanned.length)
        }
        return spanned
    }
}
