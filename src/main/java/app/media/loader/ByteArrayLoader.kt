/*
 * Wraps a byte array in a ByteBuffer that shares the array's storage, without copying.
 */
package app.media.loader

import request.Options
import java.nio.ByteBuffer

class ByteArrayLoader : ModelLoader<ByteArray, ByteBuffer> {
    override fun load(model: ByteArray, options: Options): ByteBuffer {
        return ByteBuffer.wrap(model)
    }
}
