// Stands in for Android's PdfRenderer (pdfium), which Robolectric cannot run: the pages and their sizes come from the file's page objects; pages render blank.
package launcher

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** Registered in robolectric.properties. A page is a "/Type /Page" object; its size is its MediaBox in points (A4 without one). */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject private lateinit var real: PdfRenderer
    private var sizes: List<Pair<Int, Int>> = emptyList()
    private var input: ParcelFileDescriptor? = null

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        this.input = input
        val text = String(FileInputStream(input.fileDescriptor).readBytes(), Charsets.ISO_8859_1)
        sizes = Regex("""/Type\s*/Page(?!s)""").findAll(text).map { page ->
            val box = Regex("""/MediaBox\s*\[\s*([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)\s+([-\d.]+)""")
                .find(text.substring(page.range.first).substringBefore("endobj"))?.groupValues?.drop(1)?.map { it.toDouble().toInt() }
            if (box == null) 595 to 842 else (box[2] - box[0]) to (box[3] - box[1])
        }.toList()
        if (sizes.isEmpty()) throw java.io.IOException("not a PDF")
    }

    @Implementation protected fun getPageCount(): Int = sizes.size

    /**
     * Opens a page even while another page is still open, unlike PdfRenderer, which throws
     * IllegalStateException.
     */
    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page = ReflectionHelpers.callConstructor(
        PdfRenderer.Page::class.java, ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index),
    )

    @Implementation protected fun close() {
        input?.close()
    }

    @Implements(PdfRenderer.Page::class)
    class ShadowPage {
        private lateinit var size: Pair<Int, Int>

        @Implementation
        protected fun __constructor__(renderer: PdfRenderer, index: Int) {
            size = Shadow.extract<ShadowPdfRenderer>(renderer).sizes[index]
        }

        @Implementation protected fun getWidth(): Int = size.first
        @Implementation protected fun getHeight(): Int = size.second
        /**
         * Leaves the bitmap untouched in this stub, unlike PdfRenderer, which draws the page into
         * it.
         */
        @Implementation protected fun render(bitmap: Bitmap, clip: Rect?, transform: Matrix?, mode: Int) {}
        @Implementation protected fun close() {}
    }
}
