package form.model

/**
 * A row of DatabaseRecordResult: a record created or updated by a form result, keyed by its entry
 * id.
 */
data class RecordResult2(
    val parentEntryId: String,
    val recordReferenceId: String,
    val isCreated: Boolean,
    val resultMessage: String?,
)
