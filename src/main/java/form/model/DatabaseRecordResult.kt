package form.model

/**
 * A row of the DatabaseRecordResult table: a record created or updated by a form result, keyed by its entry
 * id.
 */
data class DatabaseRecordResult(
    val parentEntryId: String,
    val recordReferenceId: String,
    val isCreated: Boolean,
    val resultMessage: String?,
)
