// Launcher (not part of the app): the provider behind the files a system picker hands back (`answer ok <file>`).
package launcher

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.OpenableColumns
import java.io.File
import java.net.URLConnection

/** Serves a file of this machine read-only, with its name, size and type, as a picker's document provider would. */
class PickedFileProvider : ContentProvider() {
    companion object {
        const val AUTHORITY = "launcher.files"

        fun uriFor(file: File): Uri = Uri.Builder().scheme("content").authority(AUTHORITY).path(file.absolutePath).build()

        /** The type a picker reports for a file, from its name. */
        fun mimeType(file: File): String = URLConnection.guessContentTypeFromName(file.name) ?: "application/octet-stream"
    }

    private fun file(uri: Uri) = File(uri.path!!)

    override fun onCreate() = true

    override fun getType(uri: Uri) = mimeType(file(uri))

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor =
        MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>(file(uri).name, file(uri).length())) }

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
