package entity

/**
 * Why sending an entry failed, embedded in DatabaseConversationEntry; either part may be missing.
 */
data class EntryErrorInfo(
    val errorMessage: String?,
    val errorCode: Int?,
)
