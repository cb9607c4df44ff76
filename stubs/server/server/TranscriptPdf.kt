// Stands in for the messaging server: writes a conversation transcript as a small PDF, by hand.
package server

import java.io.ByteArrayOutputStream

/** A plain PDF (A4, Helvetica 10 pt) of [lines], wrapped at 95 characters, 40 lines a page. */
internal object TranscriptPdf {
    private const val WIDTH = 95
    private const val PER_PAGE = 40

    fun write(title: String, lines: List<String>): ByteArray {
        val wrapped = (listOf(title, "") + lines).flatMap { wrap(it) }
        val pages = wrapped.chunked(PER_PAGE).ifEmpty { listOf(emptyList()) }
        // objects: 1 catalog, 2 page tree, 3 font, then a page and its content stream per page
        val objects = ArrayList<String>()
        objects += "<< /Type /Catalog /Pages 2 0 R >>"
        objects += "<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${4 + 2 * it} 0 R" }}] /Count ${pages.size} >>"
        objects += "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>"
        for ((i, page) in pages.withIndex()) {
            objects += "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] " +
                "/Resources << /Font << /F1 3 0 R >> >> /Contents ${5 + 2 * i} 0 R >>"
            val text = StringBuilder("BT /F1 10 Tf 14 TL 50 800 Td\n")
            page.forEach { text.append('(').append(escape(it)).append(") Tj T*\n") }
            text.append("ET")
            objects += "<< /Length ${text.length} >>\nstream\n$text\nendstream"
        }
        val out = ByteArrayOutputStream()
        fun put(s: String) = out.write(s.toByteArray(Charsets.ISO_8859_1))
        put("%PDF-1.4\n")
        val offsets = objects.mapIndexed { i, body -> out.size().also { put("${i + 1} 0 obj\n$body\nendobj\n") } }
        val xref = out.size()
        put("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { put("%010d 00000 n \n".format(it)) }
        put("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        return out.toByteArray()
    }

    private fun wrap(line: String): List<String> =
        if (line.length <= WIDTH) listOf(line) else listOf(line.take(WIDTH)) + wrap("    " + line.drop(WIDTH))

    /** Latin-1 as is (WinAnsi agrees on the printable range), anything else as '?'; \, ( and ) escaped. */
    private fun escape(s: String) = buildString {
        for (c in s) when {
            c == '\\' || c == '(' || c == ')' -> append('\\').append(c)
            c.code in 32..126 || c.code in 160..255 -> append(c)
            else -> append('?')
        }
    }
}
