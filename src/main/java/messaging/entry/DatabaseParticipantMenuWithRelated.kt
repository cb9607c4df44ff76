/*
 * Pairs an entry reference with the option items of its menu.
 */
package messaging.entry

import entity.DatabaseOptionItem

data class DatabaseParticipantMenuWithRelated(
    val base: EntryReference,
    val optionItems: List<DatabaseOptionItem>,
)
