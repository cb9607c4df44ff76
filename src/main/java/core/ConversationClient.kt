package core

import androidx.paging.PagingData
import chat.feed.ChatItem
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import entry.EntryScreenState
import kotlinx.coroutines.flow.Flow
import java.io.File
import java.io.InputStream

/**
 * The client of one conversation. Sends store the entry first (status Sending) and then send it;
 * the stored entry moves to Sent, or to Error with the failure's details.
 */
interface ConversationClient {
    /** When this client was created (epoch ms). */
    fun openedTimestamp(): Long

    /** The stored conversation; fetched from the server when it is not stored yet. */
    fun conversation(): Flow<Result<Conversation>>

    /** Typing started and stopped of the conversation's participants, while the core client is started. */
    fun events(): Flow<EntryScreenState.Event>

    /**
     * The stored entries as feed rows, newest first, with date breaks and the pre-chat receipt of
     * [conversation] between them; typing and acknowledgement entries are left out.
     */
    fun conversationEntriesPagingData(conversation: Flow<Result<Conversation>>): Flow<PagingData<ChatItem>>

    /** True while the conversation's latest activity is an inbound message not yet read. */
    fun hasUnreadInboundEntry(conversation: Flow<Result<Conversation>>): Flow<Boolean>

    /** Tells the server [entry] was read, and marks it Read. */
    suspend fun markEntryRead(entry: ConversationEntry): Result<ConversationEntry>

    suspend fun sendTypingEvent(): Result<Unit>

    /**
     * Stores the pre-chat values of [config] (the fields' user input and the terms' acceptance) and
     * creates the conversation on the server; the hidden fields' values become its routing
     * attributes when [includeHiddenDorveNo].
     */
    suspend fun startConversation(config: RemoteConfiguration, includeHiddenDorveNo: Boolean): Result<Conversation>

    /** Resends a failed [entry] in a new session started with the pre-chat values of [config]. */
    suspend fun retryFailedEntry(entry: ConversationEntry, config: RemoteConfiguration): Result<ConversationEntry>

    suspend fun sendMessage(message: String): Result<ConversationEntry>

    /** Answers an option of a choices message. */
    suspend fun sendReply(reply: OptionItem): Result<ConversationEntry>

    /** Answers [form] with the values of its inputs. */
    suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry>

    /** Sends [file] as an image attachment. */
    suspend fun sendFile(file: File): Result<ConversationEntry>

    /** Sends [file] as a PDF attachment. */
    suspend fun sendPdf(file: File): Result<ConversationEntry>

    /** The conversation's transcript (a PDF); the caller closes the stream. */
    suspend fun retrieveTranscript(): Result<InputStream>

    /** Sends [entry] again. */
    suspend fun retryEntry(entry: ConversationEntry): Result<ConversationEntry>

    /** Creates the conversation with the pre-chat values of [config], then sends [entry] again. */
    suspend fun retryEntryWithConfiguration(entry: ConversationEntry, config: RemoteConfiguration): Result<ConversationEntry>
}
