/*
 * Lists participant roles and parses names into them.
 */
package app.chat.extensions

enum class ParticipantType {
    Agent,
    Chatbot,
    EndUser,
    System,
    ;

    companion object {
        val parser = ParticipantParser()
    }

    class ParticipantParser {
        /**
         * Matching is exact and case-sensitive; null, empty or unknown input yields System.
         */
        fun parse(str: String?): ParticipantType {
            return try {
                valueOf(str.orEmpty())
            } catch (exception: Exception) {
                System
            }
        }
    }
}
