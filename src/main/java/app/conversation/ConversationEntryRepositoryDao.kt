/*
 * Persists a conversation entry and everything attached to its payload into the Room database. It
 * also exposes status, error and URL updates, and a per-conversation entry stream. A save runs in
 * one transaction: participants go through the conversation repository first, then the entry row
 * and its sender link are written. After that, saveRelated dispatches on the payload type to
 * saveMessage, saveParticipantChanged or a single-row write. saveMessage dispatches again on the
 * message format, handing carousels to saveCarousel and single-input form sections to
 * saveSections. Child rows are keyed by the entry id or by row ids returned from earlier upserts,
 * so each parent is written before the rows that reference it.
 */
package app.conversation

import androidx.room.withTransaction
import app.conversation.mapping.MessagePayloadMapper
import app.telletix.mapping.toAttachments
import app.telletix.mapping.toCarouselImages
import app.telletix.mapping.toFormError
import app.telletix.mapping.toFormInput
import app.telletix.mapping.toFormResultRecord
import app.telletix.mapping.toInputSection
import app.telletix.mapping.toInputSectionField
import app.telletix.mapping.toInputValueRecord
import app.telletix.mapping.toOptionEntries
import app.telletix.mapping.toOptionItems
import app.telletix.mapping.toRecordResult
import app.telletix.mapping.toRichLink
import app.telletix.mapping.toWebViewEntry
import app.smi.mapping.toEntry
import app.smi.mapping.toParticipantDto
import telletix.participant.toParticipantChangedModel
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat.ChoicesFormatType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import database.EntriesParticipantCrossRef
import database.EntryParticipantCrossRef
import database.FormOptionItemCrossRef
import database.FormOptionItemSelectionCrossRef
import database.ItemWithInteractionsCrossRef
import database.OptionItemCrossRef
import form.input.InputRecords
import form.model.FormResultRecord
import entity.DatabaseCarousel
import entity.DatabaseItemWithInteractions
import messaging.entry.DatabaseRoutingResult
import messaging.entry.DatabaseRoutingWorkResult
import messaging.entry.DatabaseUnknownEntry
import messaging.entry.EntryReference
import java.net.URL
import java.util.UUID

/**
 * Instances come only from create; beyond the database handle and the conversation repository used
 * for participant and activity writes, the class keeps no state.
 */
internal class ConversationEntryRepositoryDao private constructor(
    private val database: CoreDatabase,
    private val conversationRepository: ConversationRepositoryDao,
) {
    companion object {
        /**
         * Each call builds a new instance from the given database and conversation repository.
         */
        fun create(
            dbInstance: CoreDatabase,
            conversationRepositoryDao: ConversationRepositoryDao,
        ): ConversationEntryRepositoryDao = ConversationEntryRepositoryDao(dbInstance, conversationRepositoryDao)
    }

    /**
     * Extract any participants from the entry.
     */
    private fun getParticipants(conversationEntry: ConversationEntry): List<CoreParticipant> {
        // Precondition: the sender must be a CoreParticipant, since the hard cast throws
        // ClassCastException for any other type.
        val sender = conversationEntry.sender as CoreParticipant
        // The entry's senderDisplayName replaces the name on the sender object, so the stored
        // sender carries the name shown on this entry.
        val senderWithName = sender.copy(displayName = conversationEntry.senderDisplayName)
        // For any payload that is not a participant change, the as? cast yields null and the list
        // below falls back to empty.
        val participantChanged = conversationEntry.payload as? EntryPayload.ParticipantChangedPayload
        val participantChanges = participantChanged?.entries?.map { change ->
            change.participant.copy(displayName = change.displayName)
        } ?: emptyList()
        // The sender comes first and duplicates are not removed; e.g. a participant-changed entry
        // with two changes yields three participants, while every other entry yields one.
        return listOf(senderWithName) + participantChanges
    }

    private suspend fun saveSections(
        sectionId: Long,
        input: Input,
    ) {
        // The record subtype returned by toInputSection picks the DAO; any other record subtype is
        // not stored here.
        val inputSection = input.toInputSection(sectionId)
        when (inputSection) {
            is InputRecords.SelectRecord -> database.selectInputDao().upsert(inputSection)
            is InputRecords.DatePickerRecord -> database.deviceServiceBase().upsert(inputSection)
            is InputRecords.TextRecord -> database.textInputDao().upsert(inputSection)
            else -> Unit
        }

        // Only select and option-picker inputs carry option items; every other input returns here
        // once its section record is written.
        val optionItems = when (input) {
            is Input.SelectInput -> input.optionItems
            is Input.OptionPickerInput -> input.optionItems
            else -> null
        } ?: return

        // The cross-ref's parentId keys the option rows, and the option rows are written before
        // the link row itself.
        val formOptionRef = FormOptionItemCrossRef(sectionId)
        database.conversationQueryCache().upsertAll(optionItems.toOptionItems(formOptionRef.parentId))
        database.formOptionDao().upsert(formOptionRef)
    }

    private suspend fun saveMessage(
        entryId: String,
        message: EntryPayload.MessagePayload,
    ) {
        // The entry-level message row is written first, ahead of any format-specific child rows.
        database.configurationDao().upsert(
            MessagePayloadMapper.toConversationEntry(
                entryId = entryId,
                message = message,
            ),
        )

        // The carousel branch is tested before the broader ChoicesFormat branch, so carousels take
        // their own path instead of being stored as plain option entries.
        when (val format = message.abstractMessage.content) {
            is ChoicesFormat.CarouselFormat -> saveCarousel(entryId, format)
            is ChoicesFormat -> database.conversationQueryCache().upsertAll(
                format.optionItems.toOptionEntries(
                    entryId,
                    format.formatType,
                ),
            )

            is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                // Each selected option becomes one link row from this entry to the option's id; an
                // empty selection writes no links.
                database.eventServiceBase().upsertAll(format.selectedOptions.map { OptionItemCrossRef(entryId, it.optionId) })
            }

            is StaticContentFormat.AttachmentsFormat -> {
                // Attachment rows are mapped with the entry id as their owner.
                database.conversationEntryCache().upsertAll(toAttachments(entryId, format.attachments))
            }

            is StaticContentFormat.RichLinkFormat -> {
                // A rich link is stored as one row built from its image and link item.
                database.conversationMetadataCache().upsert(toRichLink(entryId, format.image, format.linkItem))
            }

            is StaticContentFormat.WebViewFormat -> {
                // A web view is stored as one row keyed by the entry id, holding the URL, title
                // and parameters.
                val webView = toWebViewEntry(
                    entryId = entryId,
                    url = format.url,
                    title = format.title,
                    parameters = format.parameters,
                )
                database.attachmentDownloadCache().upsert(webView)
            }

            is FormFormat.InputsFormat -> {
                // The form header row goes first; each section upsert then returns the row id that
                // becomes that section's key for its input records.
                database.messagingServiceBase().upsert(format.toFormInput(entryId))
                format.sections.forEach { section ->
                    val sectionId = database.sectionDao().upsert(section.toInputSectionField(entryId))
                    // Only single-input sections get their input stored; other section kinds keep
                    // just the section row.
                    if (section is InputSection.SingleInputSection) {
                        saveSections(sectionId, section.input)
                    }
                }
            }

            is FormResponseFormat.InputsFormResponseFormat -> {
                database.tokenServiceBase().upsert(format.toFormResultRecord(entryId))
                // Each input value's upsert returns its row id, which keys that value's
                // selected-option links; other value kinds write only the value row.
                format.inputValues.forEach { value ->
                    val id = database.inputValueDao().upsert(value.toInputValueRecord(entryId))
                    if (value is InputValue.SelectedOptionsInputValue) {
                        database.sessionServiceBase().upsertAll(
                            value.selectedOptions.map { FormOptionItemSelectionCrossRef(id, it.optionId) },
                        )
                    }
                }
            }

            is FormResponseFormat.ResultFormResponseFormat -> database.withTransaction {
                // The result header is stored with null as its last argument before the detail
                // rows. Because the transaction nests inside save's transaction, it commits or
                // rolls back together with the entry.
                database.tokenServiceBase().upsert(FormResultRecord(entryId, format.result.resultType, null))
                // Errors and records each become one row per item tied to the entry; any other
                // result kind leaves only the header row.
                when (val result = format.result) {
                    is FormResult.FormErrorResult -> {
                        database.formErrorDao().upsertAll(result.errors.map { it.toFormError(entryId) })
                    }
                    is FormResult.FormRecordsResult -> {
                        database.recordResultDao().upsertAll(result.records.map { it.toRecordResult(entryId) })
                    }
                }
            }

            else -> Unit
        }
    }

    /**
     * Writes the carousel header and its images for the entry, then one item row per carousel item
     * together with that item's interactions.
     */
    private suspend fun saveCarousel(
        entryId: String,
        carousel: ChoicesFormat.CarouselFormat,
    ) {
        database.conversationTranscriptCache().upsert(DatabaseCarousel(entryId))
        database.conversationEntryCache().upsertAll(carousel.images.toCarouselImages(entryId))

        // E.g. a carousel with 2 items and 3 interactions each writes 2 item rows, 6 option
        // entries and 2 link rows, all keyed by the returned item ids.
        carousel.items.forEach { item ->
            val id = database.acknowledgementQueue().upsert(
                DatabaseItemWithInteractions(
                    parentEntryId = entryId,
                    title = item.titleItem.title,
                    subTitle = item.titleItem.subTitle,
                    imageId = item.titleItem.imageId.orEmpty(),
                ),
            )

            val parentRef = ItemWithInteractionsCrossRef(id)
            // Each interaction becomes a TitleOptionItem that carries its own title plus the
            // parent item's title, linked through the item's parentId.
            val interactions = item.interactionItems.map { interaction ->
                OptionItem.TypedOptionItem.TitleOptionItem(
                    interaction.optionId,
                    parentRef.parentId,
                    interaction.titleItem,
                    item.titleItem,
                )
            }

            // Interaction options are tagged with the Carousel format type before the item link
            // row is written.
            database.conversationQueryCache().upsertAll(interactions.toOptionEntries(parentRef.parentId, ChoicesFormatType.Carousel))
            database.uploadServiceBase().upsert(parentRef)
        }
    }

    /**
     * Returns listOf(Unit) when one group of rows was written, the change row ids for participant
     * changes, and an empty list for any unhandled payload; save discards this value.
     */
    private suspend fun saveRelated(
        entryId: String,
        entryPayload: EntryPayload,
    ): List<*> = when (entryPayload) {
        is EntryPayload.MessagePayload -> {
            saveMessage(entryId, entryPayload)
            listOf(Unit)
        }

        is EntryPayload.RoutingResultPayload -> {
            // The routing result is stored as one row whose parentEntryId ties it back to the
            // entry.
            database.messageDao().upsert(
                DatabaseRoutingResult(
                    id = entryPayload.id,
                    recordId = entryPayload.recordId,
                    failureType = entryPayload.failureType,
                    routingType = entryPayload.routingType,
                    failureReason = entryPayload.failureReason,
                    estimatedWaitTime = entryPayload.estimatedWaitTime,
                    parentEntryId = entryId,
                ),
            )
            listOf(Unit)
        }

        is EntryPayload.RoutingWorkResultPayload -> {
            // The routing work result is stored as one row with the work type and parentEntryId.
            database.attachmentDao().upsert(
                DatabaseRoutingWorkResult(
                    id = entryPayload.id,
                    workType = entryPayload.workType,
                    parentEntryId = entryId,
                ),
            )
            listOf(Unit)
        }

        is EntryPayload.ParticipantChangedPayload -> saveParticipantChanged(entryId, entryPayload)
        is EntryPayload.UnknownEntryPayload -> {
            // Unknown payloads are still recorded by their payload id and parent entry id.
            database.receiptDao().upsert(
                DatabaseUnknownEntry(entryPayload.id, entryId),
            )
            listOf(Unit)
        }
        else -> emptyList<Any>()
    }

    /**
     * Returns one row id per change, in payload order, so an empty change list returns an empty
     * list.
     */
    private suspend fun saveParticipantChanged(
        entryId: String,
        participantChanged: EntryPayload.ParticipantChangedPayload,
    ) = database.withTransaction {
        // For each change, the change row is written first because its returned row id keys the
        // participant link below.
        participantChanged.entries.map { entry ->
            val rowId = database.readMarkerDao().upsert(
                toParticipantChangedModel(entryId, entry),
            )

            // The participant is upserted with the display name from this change rather than the
            // name on the participant object.
            database.profileDao().upsert(toParticipantDto(entry.participant).copy(displayName = entry.displayName))

            database.conversationServiceBase().upsert(EntriesParticipantCrossRef(rowId, entry.participant.subject))
            // When menu metadata is present, an entry reference is written and its option items
            // are stored as Buttons under the entry id. Several changes with menus all write to
            // that same entry id.
            entry.menuMetadata?.let {
                database.entryUpsertDao().upsertEntry(EntryReference(entryId))
                database.conversationQueryCache()
                    .upsertAll(it.optionItems.toOptionEntries(entryId, ChoicesFormatType.Buttons))
            }
            rowId
        }
    }

    /**
     * Hands back the entry DAO's stream of entries for the given conversation id.
     */
    fun observeEntries(conversationId: UUID) = database.conversationEntryDao().observeEntries(conversationId)

    suspend fun save(
        entry: ConversationEntry,
        isNew: Boolean,
    ): String = database.withTransaction {
        // Participants are written first, ahead of the entry row and its sender link.
        conversationRepository.saveWithParticipants(entry.conversationId, getParticipants(entry))
        // Only core entries move the conversation's last-activity timestamp; other entry types
        // leave it unchanged.
        if (entry is CoreConversationEntry) {
            conversationRepository.updateLastActivityTimestamp(entry.conversationId, entry)
        }
        // The isNew flag is passed into the row mapping; the sender link then ties the entry id to
        // the sender's subject.
        database.conversationEntryDao().insertEntry(entry.toEntry(isNew))
        database.contactServiceBase().upsert(EntryParticipantCrossRef(entry.entryId, entry.sender.subject))

        // Payload rows are written last, inside the same transaction, so a failure here rolls back
        // the entry and participant writes too.
        saveRelated(entryId = entry.entryId, entryPayload = entry.payload)

        // The entry id is the transaction's result.
        entry.entryId
    }

    /**
     * The callback runs inside the same transaction after save; if it throws, Room rolls back the
     * whole save.
     */
    suspend fun saveWithCallback(
        entry: ConversationEntry,
        isNew: Boolean,
        callback: suspend () -> Unit,
    ) = database.withTransaction {
        save(entry, isNew).also {
            callback()
        }
    }

    /**
     * Message and error code may be null; both are passed as given to markFailed for that entry
     * id.
     */
    suspend fun setErrorDetails(
        id: String,
        message: String?,
        errorCode: Int?,
    ) = database.conversationEntryDao().markFailed(id, message, errorCode)

    suspend fun updateStatus(
        id: String,
        status: ConversationEntryStatus,
    ) = database.conversationEntryDao().updateStatus(id, status)

    /**
     * Same pattern as saveWithCallback: the status change rolls back if the callback throws.
     */
    suspend fun updateStatusWithCallback(
        id: String,
        status: ConversationEntryStatus,
        callback: suspend () -> Unit,
    ) = database.withTransaction {
        database.conversationEntryDao().updateStatus(id, status).also {
            callback()
        }
    }

    /**
     * Delegates by entry id to the DAO that also stores web view rows.
     */
    suspend fun updateFormattedUrl(
        entryId: String,
        formattedUrl: URL,
    ) {
        database.attachmentDownloadCache().updateFormattedUrl(entryId, formattedUrl)
    }
}
