/*
 * Turns a numeric resource id into an android.resource URI for the context's own package,
 * returning null when the id has no entry.
 */
package app.media.loader

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import request.Options

class ResourceIdUriLoader : ModelLoader<Any, Any> {
    private fun hasResourceEntry(id: Int, context: Context): Boolean {
        // An unknown id makes getResourceEntryName throw, which counts as missing.
        return try {
            context.resources.getResourceEntryName(id) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }

    override fun load(model: Any, options: Options): Any? {
        // Throws ClassCastException for a non-Number model; fractional numbers are truncated by
        // toInt.
        return resourceIdToUri((model as Number).toInt(), options)
    }

    fun resourceIdToUri(resId: Int, options: Options): Uri? {
        if (!hasResourceEntry(resId, options.context)) {
            return null
        }
        return Uri.parse("android.resource://${options.context.packageName}/$resId")
    }
}
