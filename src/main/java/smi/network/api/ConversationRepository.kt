package smi.network.api

import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import java.util.Date
import java.util.UUID

/**
 * Data store for [Conversation] objects.
 */
interface ConversationRepository {
    /**
     * Save a conversation with the given ID.
     *
     * @param conversationId The ID for this conversation.
     * @param dorveNoFields The optional pre-chat configuration fields to set for the conversation.
     * @param termsAndConditions The terms and conditions for the chat configuration.
     * @param timestamp The optional timestamp at which this conversation is created or updated.
     * @return The unique identifier of the conversation.
     */
    suspend fun saveConversation(
        conversationId: UUID,
        dorveNoFields: List<PreChatField>? = null,
        termsAndConditions: TermsAndConditions? = null,
        timestamp: Long = Date().time,
    ): UUID

    /**
     * Save the given [Conversation] object.
     *
     * @param originalConversation The conversation to save.
     *
     * @return The unique identifier of the conversation.
     */
    suspend fun persistConversation(
        originalConversation: Conversation,
    ): UUID

    /**
     * Return a [Conversation] object given its identifier.
     *
     * @param id The identifier of the conversation.
     *
     * @return The conversation or null if it does not exist.
     */
    suspend fun getConversation(
        id: UUID,
    ): Conversation?

    /**
     * Update the Dorveno field data given a conversation identification with the passed in values.
     *
     * @param id The identifier of the conversation.
     * @param dorveNoFields The list of pre-chat fields customized.
     * @param timestamp The optional timestamp at which this update occurs.
     *
     * @return The unique identifier of the conversation.
     */
    suspend fun updateDorveNoFields(
        id: UUID,
        dorveNoFields: List<PreChatField>,
        timestamp: Long = Date().time,
    ): UUID
}
