/*
 * Parses any string into a Uri, with no check that it is valid.
 */
package app.media.loader

import android.net.Uri
import request.Options

class StringToUriLoader : ModelLoader<String, Uri> {

    override fun load(model: String, options: Options): Uri {
        return Uri.parse(model)
    }
}
