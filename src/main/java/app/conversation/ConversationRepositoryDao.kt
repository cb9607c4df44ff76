/*
 * Stores and reads chat conversations in a Room database: conversations with their participants,
 * pre-chat fields and terms settings, plus their inbound and outbound watermarks and activity
 * timestamps. Writes go through persistConversation, which saveConversation reaches via save and
 * saveWithParticipants before applying fields and terms. Because these steps use nested
 * withTransaction calls, they all run inside the caller's outer transaction. Reads are one-shot
 * suspend calls or Flows that map database rows to domain conversations. The shared configuration
 * supplies the developer name and organization id written with each conversation.
 */
package app.conversation

import androidx.room.withTransaction
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import app.conversation.update.ConversationInboundHighWatermarkUpdate
import app.conversation.update.ConversationOutboundHighWatermarkUpdate
import app.conversation.update.ConversationDorveNoSubmissionUpdate
import app.conversation.update.ConversationStaticValuesUpdate
import app.conversation.update.ConversationTermsAndConditionsUpdate
import entity.Deployment
import app.smi.mapping.toConversation
import app.smi.mapping.toConversationDto
import app.smi.mapping.toConversations
import app.smi.mapping.toDorveNoFieldDtos
import app.smi.mapping.toParticipantDtos
import database.ParticipantCrossRef
import smi.network.api.ConversationRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * The constructor is private, so instances come only from the companion create.
 */
internal class ConversationRepositoryDao private constructor(
    private val configuration: Configuration,
    private val database: CoreDatabase
) : ConversationRepository {

    /**
     * Returns null when no row exists for the id. Otherwise the loaded row is mapped to the domain
     * type.
     */
    override suspend fun getConversation(id: UUID): Conversation? =
        database.conversationDao().loadConversation(id)?.let { toConversation(it) }

    // - Create
    override suspend fun saveConversation(
        conversationId: UUID,
        dorveNoFields: List<PreChatField>?,
        termsAndConditions: TermsAndConditions?,
        timestamp: Long
    ): UUID = database.withTransaction {
        // create the conversation
        save(conversationId)

        // update pre chat fields, if they exist
        if (dorveNoFields != null) {
            // Runs inside this transaction, so the field rows and the transcripted timestamp
            // update commit or roll back together with the new conversation.
            updateDorveNoFields(conversationId, dorveNoFields, timestamp)
        }

        // update terms and conditions
        if (termsAndConditions != null) {
            // Applied after save, so the conversation row already exists when its terms columns
            // are updated.
            updateTermsAndConditions(conversationId, termsAndConditions)
        }

        return@withTransaction conversationId
    }

    /** Upserts the list of pre chat fields and updates the conversations transcriptedTimestamp */
    override suspend fun updateDorveNoFields(
        id: UUID,
        dorveNoFields: List<PreChatField>,
        timestamp: Long
    ): UUID = database.withTransaction {
        // the list below replaces the conversation's stored fields
        database.conversationCountDao().deleteByConversation(id)

        // upsert pre chat fields
        val list = toDorveNoFieldDtos(dorveNoFields, id)
        // The stored fields are deleted first, so an empty input list leaves the conversation with
        // no fields. The transcripted timestamp is still updated in that case.
        database.conversationCountDao().upsertAll(list)

        // update the conversation's transcriptedTimestamp
        updateTranscriptedTimestamp(id, timestamp)

        return@withTransaction id
    }

    /**
     * Steps run in this order: the deployment row, then the conversation, then its static values,
     * then participants, then cross refs. The cross refs are written only after both rows they
     * link exist.
     */
    override suspend fun persistConversation(originalConversation: Conversation): UUID =
        database.withTransaction {
            // Throws ClassCastException for any other Conversation type.
            val conversation = originalConversation as CoreConversation

            // insert the deployment row
            database.participantDao().insert(Deployment(configuration.developerName, configuration.organizationId))

            val conversationDto = toConversationDto(conversation)

            // upsert conversation
            database.conversationDao().insert(conversationDto)

            // apply new static values for the conversation
            if (conversationDto.createdAt != null) {
                // Static values are applied only when the mapped conversation has a createdAt
                // value.
                database.conversationDao()
                    .applyStaticValues(ConversationStaticValuesUpdate(conversationDto))
            }

            // Upsert participants and cross refs
            val participantDtos =
                toParticipantDtos(
                    conversation.participants
                )
            // An empty participants list, as save passes, makes both this upsert and the cross-ref
            // upsert receive empty lists.
            database.profileDao().upsertAll(participantDtos)
            // Each participant gets one cross ref, which pairs the conversation identifier with
            // that participant's subject.
            database.accountServiceBase().upsertAll(
                participantDtos.map { ParticipantCrossRef(conversation.identifier, it.subject) }
            )

            // Returns the identifier read from the conversation itself, not from any separate
            // argument.
            return@withTransaction conversation.identifier
        }

    /** Latest conversations, at most [limit] */
    fun readListAsFlow(limit: Int, endTimestamp: Long?): Flow<List<Conversation>> =
        database.conversationDao().observeRecent(limit, endTimestamp).distinctUntilChanged().map { rows ->
            toConversations(rows)
        }

    /** FLOW - conversation by uuid - Reactive flow */
    fun readAsFlow(id: UUID): Flow<Conversation?> =
        database.conversationDao().observeConversation(id).map { row ->
            // conversation or null if it does not exist
            row?.let { toConversation(it) }
        }

    /**
     * Yields null when the conversation is missing, or when it has no inbound watermark entry or
     * that entry has no metadata.
     */
    suspend fun readInboundHighWatermark(id: UUID): Long? {
        var timeStamp: Long? = null
        val dto = database.conversationDao().loadConversation(id)
        timeStamp = dto?.inboundHighWatermarkEntry?.metadata?.timestamp
        return timeStamp
    }

    /**
     * Unlike readListAsFlow, this Flow has no distinctUntilChanged. Any emission of the observed
     * row can repeat an unchanged timestamp.
     */
    fun readInboundWatermarkAsFlow(id: UUID): Flow<Long?> =
        database.conversationDao().observeConversation(id)
            .map { it?.inboundHighWatermarkEntry?.metadata?.timestamp }

    /** Returns the latest conversations, at most [limit] */
    suspend fun readList(limit: Int): List<Conversation> {
        // Uses the same row-to-domain mapping as readListAsFlow, but with no end timestamp bound.
        val rows = database.conversationDao().loadRecent(limit)
        return toConversations(rows)
    }

    /**
     * This is the outbound counterpart of readInboundWatermarkAsFlow, with the same null cases.
     */
    fun readOutboundWatermarkAsFlow(id: UUID): Flow<Long?> =
        database.conversationDao().observeConversation(id)
            .map { it?.outboundHighWatermarkEntry?.metadata?.timestamp }

    /** Saves a conversation with no participants */
    suspend fun save(id: UUID): Conversation =
        saveWithParticipants(id, emptyList())

    /**
     * Returns the in-memory conversation that was built here, not a copy reloaded from the
     * database.
     */
    suspend fun saveWithParticipants(
        id: UUID,
        participants: List<CoreParticipant>
    ): Conversation {
        val conversation = CoreConversation(
            id, configuration.developerName,
            participants
        )
        persistConversation(conversation)

        return conversation
    }

    /**
     * Applies the inbound high watermark update for [entryId].
     * @return Number of rows affected.
     */
    suspend fun updateInboundWatermarkEntry(id: UUID, entryId: String): Int =
        database.conversationDao().applyInboundWatermark(ConversationInboundHighWatermarkUpdate(id, entryId))

    /**
     * The watermark update and the callback share one transaction, so an exception from
     * onEntryChanged rolls back the watermark change. The callback runs even when zero rows were
     * affected.
     */
    suspend fun updateInboundWatermark(
        id: UUID,
        entryId: String,
        onEntryChanged: suspend () -> Unit
    ): Int =
        database.withTransaction {
            val fresh = updateInboundWatermarkEntry(id, entryId)
            onEntryChanged()
            // Returns the affected row count from the update, not anything produced by the
            // callback.
            fresh
        }

    /**
     * Update conversation's last activity timestamp
     * MessagePayload, ParticipantChangedPayload
     */
    suspend fun updateLastActivityTimestamp(
        id: UUID,
        conversationEntry: CoreConversationEntry
    ): Int {
        // only entries with a transcripted timestamp
        val transcriptedTs = conversationEntry.transcriptedTimestamp ?: return 0

        // only update for a message or a participant change
        return when (conversationEntry.payload) {
            is EntryPayload.MessagePayload,
            is EntryPayload.ParticipantChangedPayload -> {
                // For example, a MessagePayload entry with transcriptedTimestamp 1700 calls
                // updateLastActivity(id, 1700) and returns its row count. Any other payload
                // returns 0 without touching the database.
                database.conversationDao()
                    .updateLastActivity(id, transcriptedTs)
            }

            else -> 0
        }
    }

    suspend fun updateOutboundWatermarkEntry(id: UUID, entryId: String): Int =
        database.conversationDao().applyOutboundWatermark(ConversationOutboundHighWatermarkUpdate(id, entryId))

    /**
     * This mirrors updateInboundWatermark for the outbound watermark, with the same rollback
     * behavior when the callback throws.
     */
    suspend fun updateOutboundWatermark(
        id: UUID,
        entryId: String,
        onEntryChanged: suspend () -> Unit
    ): Int =
        database.withTransaction {
            val fresh = updateOutboundWatermarkEntry(id, entryId)
            onEntryChanged()
            fresh
        }

    /** Updates the conversation's transcriptedTimestamp */
    suspend fun updateTranscriptedTimestamp(id: UUID, timestamp: Long): Int =
        database.conversationDao().applyDorveNoUpdate(
            ConversationDorveNoSubmissionUpdate(
                id,
                timestamp
            )
        )

    /**
     * isChecked is true only when userInput is exactly "true". Null, "True" or any other value
     * gives false. The method returns the input id whatever the DAO call reports.
     */
    suspend fun updateTermsAndConditions(
        id: UUID,
        termsAndConditions: TermsAndConditions
    ): UUID =
        database.conversationDao().applyTermsUpdate(
            ConversationTermsAndConditionsUpdate(
                id,
                isTermsAndConditionsEnabled = termsAndConditions.isTermsAndConditionsEnabled,
                isTermsAndConditionsRequired = termsAndConditions.isTermsAndConditionsRequired,
                label = termsAndConditions.label,
                isChecked = termsAndConditions.userInput == "true",
                errorType = termsAndConditions.errorType
            )
        ).run { id }

    companion object {
        /**
         * This is the only way to build the repository, since the constructor is private. It
         * passes both arguments straight through.
         */
        fun create(
            coreConfig: Configuration,
            dbInstance: CoreDatabase
        ): ConversationRepositoryDao {
            return ConversationRepositoryDao(coreConfig, dbInstance)
        }
    }
}
