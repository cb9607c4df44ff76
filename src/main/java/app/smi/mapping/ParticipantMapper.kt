/*
 * Builds domain participants and attaches client menus collected from conversation entries, and
 * converts participants to and from their database form. toParticipants first folds the
 * client-menu entries into a map from subject to menu options. It then maps each wrapper through
 * toCoreParticipantWithMenu, looking up its menu by subject. The database conversions copy the
 * same six properties in both directions, and no client menu is stored.
 */
package app.smi.mapping

import app.telletix.mapping.toParticipantClientMenuOptions
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant
import entity.ConversationEntryData
import entity.DatabaseParticipant
import entity.ParticipantWrapper

/**
 * Converts ParticipantWrapper list to SMI CoreParticipant list,
 * attaching the client menu found for each participant in [clientMenuEntries].
 */
fun toParticipants(
  input: List<ParticipantWrapper>,
  clientMenuEntries: List<ConversationEntryData>,
): List<CoreParticipant> {
  // A single mutable map keyed by subject. A later entry for the same subject overwrites an
  // earlier one, so if E1 gives subject s two options and then E2 gives it one, s maps to E2's
  // single option.
  val clientMenuEntriesParticipantMap =
    clientMenuEntries.fold(mutableMapOf<String, List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>>()) { map, entry ->
      val entryId = entry.metadata.entryId
      // An entry with null entries adds nothing; a null clientMenu or null optionItems becomes an
      // empty list.
      entry.entries?.forEach { entryItem ->
        val clientMenu =
          toParticipantClientMenuOptions(entryId, entryItem.clientMenu?.optionItems ?: emptyList())
        // Empty menus are not stored, so they cannot overwrite an earlier non-empty menu for the
        // same subject.
        if (clientMenu.isNotEmpty()) {
          // An item with no participant has no subject to key by, so its menu is dropped.
          entryItem.participant?.let { map[it.subject] = clientMenu }
        }
      }
      map
    }

  // A participant whose subject is not in the map gets a null menu, which leaves clientMenu null.
  return mapList(input) { item ->
    toCoreParticipantWithMenu(item, clientMenuEntriesParticipantMap[item.participant.subject])
  }
}

/**
 * Converts SMI Participant to DatabaseParticipant.
 */
fun toParticipantDto(input: Participant): DatabaseParticipant {
  // clientMenu is not copied, so it is lost in the database form.
  return DatabaseParticipant(
    subject = input.subject,
    isLocal = input.isLocal,
    app = input.app,
    role = input.role,
    context = input.context,
    displayName = input.displayName,
  )
}

/**
 * Converts list of SMI Participant to list of DatabaseParticipant.
 */
fun toParticipantDtos(input: List<CoreParticipant>): List<DatabaseParticipant> {
  return mapList(input) { toParticipantDto(it) }
}

/**
 * Converts DatabaseParticipant to SMI CoreParticipant.
 */
fun toCoreParticipant(input: DatabaseParticipant): CoreParticipant {
  // No clientMenu is passed, because the database form has none.
  return CoreParticipant(
    subject = input.subject,
    isLocal = input.isLocal,
    app = input.app,
    role = input.role,
    context = input.context,
    displayName = input.displayName,
  )
}

/**
 * Converts ParticipantWrapper and optional client menu options to SMI CoreParticipant.
 */
fun toCoreParticipantWithMenu(
  input: ParticipantWrapper,
  clientMenu: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>?,
): CoreParticipant {
  val participant = input.participant
  return CoreParticipant(
    subject = participant.subject,
    isLocal = participant.isLocal,
    app = participant.app,
    role = participant.role,
    context = participant.context,
    displayName = participant.displayName,
    clientMenu = clientMenu?.let {
      // Only a non-null list is wrapped; an empty list passed in directly still gives a menu with
      // no options.
      ParticipantClientMenu(optionItems = it)
    },
  )
}
