/*
 * Wraps a single entry id; a participant menu record uses it as its base.
 */
package messaging.entry

class EntryReference(
    val entryId: String,
)
