package dorveno

/**
 * What the pre-chat screen is for: the form before a new conversation, the form again for a new
 * session of an ended one, or the read-only receipt of the submitted form.
 */
enum class DorveNoViewMode {
    ConversationStart,
    SessionStart,
    SubmissionReceipt
}
