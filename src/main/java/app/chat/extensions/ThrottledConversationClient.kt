/*
 * Wraps a conversation client so that every send, retry and transcript call goes through its own
 * Throttle before the client is reached. Each public method packs its arguments into the single
 * input value a Throttle takes and returns whatever execute gives back, which the declared
 * signatures make nullable, so callers must handle null. Attachments are the one path that fans
 * out, with one coroutine per Uri whose results are gathered back into a list. Instances come from
 * the companion, which compares clients by identity.
 */
package app.chat.extensions

import android.content.Context
import android.net.Uri
import app.throttle.ThrottledFactory
import app.throttle.Throttle
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import java.io.InputStream
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import core.ConversationClient

/**
 * The constructor is private, so instances come only through the companion factory, which keeps
 * one per conversation client.
 */
class ThrottledConversationClient private constructor(private val conversationClient: ConversationClient) {

    /**
     * Each operation gets its own Throttle instance, so calls of one kind are throttled apart from
     * calls of the other kinds.
     */
    private val replyThrottle: Throttle<OptionItem, ConversationEntry> = Throttle.trailing(100) {
        conversationClient.sendReply(it)
    }

    private val messageThrottle: Throttle<String, ConversationEntry> = Throttle.trailing(100) {
        conversationClient.sendMessage(it)
    }

    private val formThrottle: Throttle<Message.FormMessage, ConversationEntry> = Throttle.trailing(100) {
        conversationClient.sendForm(it)
    }

    private val transcriptThrottle: Throttle<Unit, InputStream> = Throttle.trailing(100) {
        conversationClient.retrieveTranscript()
    }

    private val attachmentsThrottle: Throttle<Pair<Context, List<Uri>>, List<Result<ConversationEntry>>> =
        Throttle.trailing(100) { (context, list) ->
            Result.Success(
                withContext(Dispatchers.Default) {
                    // Every Uri gets its own async child, and awaitAll keeps the list's order, so
                    // the nth result belongs to the nth Uri; an empty list gives Success of an
                    // empty list. The outer Result is always Success, so the outcome of each
                    // upload is read from its inner Result.
                    list.map { uri ->
                        async {
                            sendAttachment(context, uri)
                        }
                    }.awaitAll()
                })
        }

    // Without a configuration, or when the configured retry yields nothing, falls back to a plain retry.
    private val retryThrottle: Throttle<Pair<ConversationEntry, RemoteConfiguration?>, ConversationEntry> =
        Throttle.trailing(100) { (entry, config) ->
            config?.let {
                conversationClient.retryEntryWithConfiguration(entry, config)
            } ?: run {
                conversationClient.retryEntry(entry)
            }
        }

    suspend fun sendReply(reply: OptionItem): Result<ConversationEntry>? {
        return replyThrottle.execute(reply)
    }

    suspend fun sendMessage(message: String): Result<ConversationEntry>? {
        return messageThrottle.execute(message)
    }

    suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry>? {
        return formThrottle.execute(form)
    }

    suspend fun retrieveTranscript(): Result<InputStream>? {
        return transcriptThrottle.execute(Unit)
    }

    /**
     * The context travels with the Uris in one Pair because a Throttle takes a single input value.
     */
    suspend fun sendAttachments(context: Context, attachmentList: List<Uri>) =
        attachmentsThrottle.execute(Pair(context, attachmentList))

    /**
     * Leaving remoteConfiguration null sends the entry straight to the plain retryEntry call
     * inside retryThrottle.
     */
    suspend fun retryEntry(
        conversationEntry: ConversationEntry,
        remoteConfiguration: RemoteConfiguration? = null
    ) = retryThrottle.execute(
        Pair(
            conversationEntry,
            remoteConfiguration
        )
    )

    /**
     * Runs the file conversion and upload on Dispatchers.IO, moving off the Default dispatcher
     * that the attachments block starts it on.
     */
    private suspend fun sendAttachment(context: Context, it: Uri) =
        withContext(Dispatchers.IO) {
            val fileInput = context.toFile(it)
            // Uppercasing with Locale.ROOT keeps the check independent of the device language; an
            // extension that contains PDF, such as pdf, goes to sendPdf, while jpg goes to
            // sendFile.
            val fileExtension = fileInput.extension.uppercase(Locale.ROOT)
            if (fileExtension.contains("PDF")) conversationClient.sendPdf(
                fileInput
            ) else conversationClient.sendFile(fileInput)
        }

    // A new conversation client (another conversation) gets a new instance, so sends never go to
    // the client of an earlier conversation.
    companion object : ThrottledFactory<ThrottledConversationClient, ConversationClient>(
        ::ThrottledConversationClient,
        valueComparator = { cachedValue, newArg -> cachedValue?.conversationClient !== newArg }
    ) {
        fun getInstance(conversationClient: ConversationClient): ThrottledConversationClient = get(conversationClient)
    }
}
