/*
 * Maps local file URIs to File objects and returns null for every other URI.
 */
package app.media.loader

import android.net.Uri
import request.Options
import util.UriUtils
import java.io.File

class FileUriLoader : ModelLoader<Uri, File> {

    private fun isFileUri(uri: Uri): Boolean {
        // Rejects content URIs, other schemes, relative paths and URIs without a local path.
        return !UriUtils.isContentUri(uri) && (uri.scheme == null || uri.scheme == "file") && uri.path.orEmpty()
            .startsWith('/') && UriUtils.getLocalPath(uri) != null
    }

    override fun load(model: Uri, options: Options): File? {
        if (!isFileUri(model)) {
            return null
        }
        if (model.scheme == "file") {
            return File(model.path ?: return null)
        }
        // Only a scheme-less absolute path reaches here, so the string is already a path.
        return File(model.toString())
    }
}
