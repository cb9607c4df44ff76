/*
 * Converts a v_2 model into its string form through toString.
 */
package app.media.loader

import request.Options
import qo.v_2

class ToStringLoader : ModelLoader<v_2, String> {
    override fun load(model: v_2, options: Options): String {
        return model.toString()
    }
}
