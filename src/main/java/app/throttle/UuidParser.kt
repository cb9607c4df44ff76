/*
 * Turns a string into a UUID, giving null for null or unparsable input.
 */
package app.throttle

import java.util.UUID

object UuidParser {
    fun parseUuid(uuidStr: String?): UUID? {
        var uuid: UUID? = null
        try {
            uuidStr?.let {
                uuid = UUID.fromString(uuidStr)
            }
        } catch (e: Exception) {
        }
        return uuid
    }
}
