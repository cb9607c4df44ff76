package app.chat.extensions

import android.content.ClipData
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import app.throttle.MediaSaveGate
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private val bitmapConfig = Bitmap.Config.ARGB_8888
private val logger = Logger.getLogger("FileUtilsExt")

// Returns a unique file name made of a random UUID and a timestamp
private fun generateFileName() = "${UUID.randomUUID()}-${SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.getDefault()).format(Date().time)}"

// Returns the directory inside the app's files storage, creating it if missing
fun Context.getOrCreateDir(dir: String = "smi") = File(filesDir, dir).also { it.mkdir() }

// Creates a unique content uri for a new photo file
suspend fun createNewPhotoUri(context: Context): Uri {
    return withContext(Dispatchers.IO) {
        val mediaStorageDir = context.getOrCreateDir()
        // Only the uri is produced here. No file is written.
        val photoFile = File(mediaStorageDir, generateFileName() + ".jpg")
        // This authority must match the app's declared FileProvider, or getUriForFile throws.
        FileProvider.getUriForFile(
            context.applicationContext,
            context.applicationContext.packageName + ".com.salesforce.android.smi.ui",
            photoFile
        )
    }
}

fun Context.toFileUri(file: File): Uri = FileProvider.getUriForFile(this, packageName + ".com.salesforce.android.smi.ui", file)

fun Context.getMimeType(uri: Uri) = applicationContext.contentResolver.getType(uri)

private fun createColoredBitmap(width: Int, height: Int, color: Int = Color.WHITE): Bitmap {
    return Bitmap.createBitmap(width, height, bitmapConfig).apply {
        val canvas = Canvas(this)
        // The white fill gives the page an opaque background, because rendering only paints what
        // the page draws.
        canvas.drawColor(color)
        canvas.drawBitmap(this, 0f, 0f, null)
    }
}

// Reduce size using 1/72 inch scaler
private fun Int.toPixels(densityDpi: Int, scaler: Float = 0.4f) = ((densityDpi * this / 72) * scaler).toInt()

// Opens a pdf renderer for the file using a read only file descriptor, or returns null if it cannot be opened
fun File.openPdfRenderer(): PdfRenderer? = try {
    // The renderer takes ownership of this descriptor and closes it when the renderer is closed.
    val fileDescriptor = ParcelFileDescriptor.open(this, ParcelFileDescriptor.MODE_READ_ONLY)
    PdfRenderer(fileDescriptor)
} catch (e: Exception) {
    null
}

// Renders PDF page and returns a drawable scaled from the page size, the caller has to close the renderer when done
suspend fun renderPdfPage(context: Context, pdfRenderer: PdfRenderer, page: Int): Drawable? = withContext(Dispatchers.IO) {
    // Any failure, including a page index outside 0 until pageCount, yields null instead of an
    // exception.
    try {
        // Open page of pdf
        val rendererPage = pdfRenderer.openPage(page)

        try {
            // Render the bitmap
            val dpi = context.resources.displayMetrics.densityDpi
            // Sizes are PDF points (1/72 inch) scaled to screen pixels and then by 0.4, with integer
            // division first. A 612-point width at 420 dpi gives 420*612/72 = 3570, times 0.4 = 1428
            // px.
            val bitmap = createColoredBitmap(rendererPage.width.toPixels(dpi), rendererPage.height.toPixels(dpi))
            rendererPage.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            // Return drawable for page of pdf
            BitmapDrawable(context.resources, bitmap)
        } finally {
            // A renderer allows only one open page at a time, so the page is closed before the
            // drawable is returned.
            rendererPage.close()
        }
    } catch (e: Exception) {
        // Continue and return null
        null
    }
}

// Renders PDF page of the file and returns a drawable scaled from the page size, the renderer is closed afterwards
suspend fun Context.renderPdfPage(file: File, pageNumber: Int): Drawable? {
    // A file that cannot be opened as a PDF returns null before any renderer exists, so nothing
    // needs closing.
    val pdfRenderer = file.openPdfRenderer() ?: return null

    // Return the drawable and close the renderer
    return renderPdfPage(this, pdfRenderer, pageNumber).also { pdfRenderer.closeRenderer() }
}

fun PdfRenderer.closeRenderer() {
    // Close errors are only logged, so a drawable that was already rendered is still returned.
    try {
        close()
    } catch (e: Exception) {
        logger.log(Level.WARNING, "Failed to close PdfRenderer: ${e.message}")
    }
}

fun Context.shareFile(file: File, chooserTitle: String = file.name) {
    val uri = toFileUri(file)
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = contentResolver.getType(uri)
        flags += Intent.FLAG_GRANT_READ_URI_PERMISSION
        flags += Intent.FLAG_ACTIVITY_CLEAR_TOP
        // The read grant covers uris in the ClipData, so the uri is placed there as well as in
        // EXTRA_STREAM.
        clipData = ClipData(file.name, arrayOf(type), ClipData.Item(uri))
        putExtra(Intent.EXTRA_STREAM, uri)
    }
    startActivity(Intent.createChooser(intent, chooserTitle))
}

// Copies the provided Uri to a File in our apps internal storage
suspend fun Context.toFile(fileUri: Uri) = withContext(Dispatchers.IO) {
        val inputStream = applicationContext.contentResolver.openInputStream(fileUri)
        val fileName = generateFileName().format(System.currentTimeMillis())
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(fileUri))
        writeToFile(this@toFile, inputStream, "$fileName.$extension")
}

suspend fun <T : InputStream> writeToFile(context: Context, inputStream: T?, fileName: String) = withContext(Dispatchers.IO) {
    File(context.getOrCreateDir(), fileName).also { file ->
        inputStream?.buffered().use { bufferedStream ->
            FileOutputStream(file).use { outputStream ->
                outputStream.write(bufferedStream?.readBytes())
            }
        }
        inputStream?.close()
    }
}

// Saves the file to the public pictures or downloads folder depending on its mime type
suspend fun Context.saveMedia(file: File) = withContext(Dispatchers.IO) {
    try {
        // Runs before anything is written. An exception from it is caught below, and the save is
        // skipped.
        MediaSaveGate.check(this@saveMedia)

        // Determine the media type based on the file's mime type
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.toString()))
        // A null or non-image mime type sends the file to Downloads.
        val isImage = mimeType?.startsWith("image/") == true

        val origPath = when (isImage) {
            true -> Environment.DIRECTORY_PICTURES
            false -> Environment.DIRECTORY_DOWNLOADS
        }

        val stream: OutputStream? = when {
            // From Android Q the file goes through MediaStore into the shared collection. Earlier
            // versions write straight to the public directory.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> {

                contentResolver?.run {
                    val collection: Uri = when (isImage) {
                        true -> android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        false -> android.provider.MediaStore.Downloads.EXTERNAL_CONTENT_URI
                    }

                    val content = ContentValues().apply {
                        put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, file.nameWithoutExtension)
                        put(android.provider.MediaStore.MediaColumns.MIME_TYPE, mimeType)
                        put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, origPath)
                    }

                    // If insert returns null, no stream is opened and nothing is written or
                    // logged.
                    insert(collection, content)?.let { uri ->
                        openOutputStream(uri)
                    }
                }
            }
            else -> {
                // The original file name is kept, so an existing file with that name is
                // overwritten.
                FileOutputStream(File(Environment.getExternalStoragePublicDirectory(origPath), file.name))
            }
        }
        
        // Write the file content to the media location
        stream?.use { it.write(file.readBytes()) }
    } catch (e: Exception) {
        // Failures are logged and not rethrown, so the caller cannot tell whether the save
        // happened.
        logger.log(Level.WARNING, "Save Image Failed: ${e.message}")
    }
}
