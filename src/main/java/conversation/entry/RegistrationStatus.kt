/*
 * Two registration states, each tied to an integer code: Unregistered 0 and Registered 1.
 */
package conversation.entry

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = false)
enum class RegistrationStatus(private val value: Int) {
    Unregistered(0),
    Registered(1);

    companion object {
        private val values = RegistrationStatus.values()
    }
}
