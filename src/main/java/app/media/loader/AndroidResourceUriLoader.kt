/*
 * Normalizes named android.resource URIs into numeric-id form, resolving the resource name against
 * the target package's resources.
 */
package app.media.loader

import android.net.Uri
import request.Options

class AndroidResourceUriLoader : ModelLoader<Uri, Uri> {
    private fun isAndroidResourceUri(uri: Uri): Boolean {
        return uri.scheme == "android.resource" && !uri.authority.isNullOrBlank() && uri.pathSegments.size == 2
    }

    override fun load(model: Uri, options: Options): Uri? {
        if (!isAndroidResourceUri(model)) {
            return null
        }
        val authority = model.authority.orEmpty()
        // Throws if the authority names no installed package.
        val resources = options.context.packageManager.getResourcesForApplication(authority)
        // First two segments are validated.
        val resourceId = resources.getIdentifier(model.pathSegments[1], model.pathSegments[0], authority)
        check(resourceId != 0) { "Invalid android.resource URI: $model" }
        // The result has one path segment, so it is never matched again.
        return Uri.parse("android.resource://$authority/$resourceId")
    }
}
