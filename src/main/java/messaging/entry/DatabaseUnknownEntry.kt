/*
 * Keeps only an entry id and the id of its parent entry.
 */
package messaging.entry

data class DatabaseUnknownEntry(
    val id: String,
    val parentEntryId: String,
)
