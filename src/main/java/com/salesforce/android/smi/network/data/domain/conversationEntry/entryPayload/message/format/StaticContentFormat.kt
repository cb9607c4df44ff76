/*
 * Models messages with fixed content: plain text, file attachments, a rich link, or a web page.
 * Each class fixes formatType to a StaticContentFormatType constant, and the companion maps a wire
 * label back to its constant. Three of the classes carry Moshi's generated-adapter annotation;
 * WebViewFormat does not.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.SurveyParameter
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView.TemplatedWebView
import com.squareup.moshi.JsonClass
import kotlin.jvm.Transient

/**
 * Every subtype is a data class that sets formatType in its body, so equals and copy leave that
 * property out.
 */
public sealed interface StaticContentFormat : MessageFormat {
    public val formatType: StaticContentFormatType

    /**
     * The constants pair one to one with the four classes below, in the same order.
     */
    public enum class StaticContentFormatType : MessageFormat.FormatType {
        Text,
        Attachments,
        RichLink,
        WebView;

        public companion object : MessageFormat.FormatType.EnumValueTypeHelper<StaticContentFormatType> {
            /**
             * The lookup is exact and case-sensitive: "RichLink" gives RichLink, while "richlink"
             * gives null.
             */
            override fun enumValueOfOrNull(name: String): StaticContentFormatType? =
                values().firstOrNull { it.name == name }
        }
    }

    /**
     * Here text is not nullable, unlike the text of the attachments and rich link formats.
     */
    @JsonClass(generateAdapter = true)
    public data class TextFormat(
        public val text: String,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.Text
    }

    /**
     * attachments holds any FileAsset, so PDFs and images can be mixed. attachmentType defaults to
     * Attachment, its only constant.
     */
    @JsonClass(generateAdapter = true)
    public data class AttachmentsFormat(
        public val text: String?,
        public val attachments: List<FileAsset>,
        public val attachmentType: AttachmentType = AttachmentType.Attachment,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.Attachments
    }

    /**
     * The link's picture is a RichLinkImage, shown from its url or from its local file.
     */
    @JsonClass(generateAdapter = true)
    public data class RichLinkFormat(
        public val image: FileAsset.ImageAsset.RichLinkImage,
        public val linkItem: LinkItem,
        public val text: String?,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.RichLink
    }

    /**
     * A web page (such as a survey) to open.
     *
     * @property templatedWebView The page's address with its parameters filled in, once the
     * client has made it; never read from or written to JSON.
     */
    public data class WebViewFormat(
        public val url: String,
        public val title: TitleItem,
        public val parameters: List<SurveyParameter>? = null,
        @Transient
        public val templatedWebView: TemplatedWebView? = null,
    ) : StaticContentFormat {
        override val formatType: StaticContentFormatType = StaticContentFormatType.WebView
    }
}
