/*
 * Serves one conversation to the chat screen, over the REST client and repositories it borrows
 * from its core client. Each outgoing entry is first stored as Sending and then posted, and the
 * stored row moves to Sent or to an error status. Retries reuse the stored entry and send its
 * message again. Incoming entries arrive only when the core client's poll loop calls pollEntries,
 * which queries from the newest server timestamp seen, skips identifiers already taken and routes
 * each entry to typing events, status updates or storage. The feed is a paged view of the stored
 * entries, with local attachment files filled in and separators added. receivedIdentifiers,
 * sentMessageIds and sentFiles are read and written both by sending calls and by the polling
 * coroutine, hence the synchronized and concurrent collections.
 */
package core

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import app.chat.extensions.getOrCreateDir
import app.chat.extensions.toTelleTixEntry
import app.smi.mapping.toCoreConversationEntry
import app.telletix.EntryBreakDetector
import chat.feed.ChatItem
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import conversation.entry.EntryFactory
import device.DeviceInfo
import entry.EntryScreenState
import java.io.File
import java.io.InputStream
import java.net.URLConnection
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The [ConversationClient] of [conversationId], over the repositories and the REST client of its
 * [core] client.
 */
internal class DefaultConversationClient(
    private val core: DefaultCoreClient,
    internal val conversationId: UUID,
) : ConversationClient {

    /**
     * Taken once, when the client is built; since the core client caches one client per
     * conversation id, this marks when the conversation was first opened in this process, and the
     * feed's break detector compares entries against it.
     */
    private val openedTimestamp = System.currentTimeMillis()
    /**
     * These are the core client's own instances, shared by every conversation client of the same
     * deployment.
     */
    private val restService = core.restService
    private val conversationRepository = core.conversationRepository
    private val conversationRepositoryDao = core.conversationRepositoryDao
    private val entryRepositoryDao = core.entryRepositoryDao
    private val entryFactory = EntryFactory()

    /** The end user, as the sender of what is sent from here. */
    private val localParticipant by lazy {
        // Built on first use, so the device id is read only when the first entry is sent from
        // here.
        CoreParticipant(
            subject = DeviceInfo.getInstance(core.context).deviceId,
            isLocal = true,
            role = END_USER_ROLE,
            displayName = LOCAL_DISPLAY_NAME,
        )
    }

    /** Entries already taken from the server, by identifier. */
    private val receivedIdentifiers: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** Ids of the messages sent from here, to know the server's copies of them. */
    private val sentMessageIds: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** The files of attachments sent from here (the database keeps no file), by entry id, for retries. */
    private val sentFiles = ConcurrentHashMap<String, File>()

    /** The newest server timestamp of the entries taken so far; the next query starts there. */
    @Volatile
    private var lastReceivedTimestamp: Long? = null

    override fun openedTimestamp(): Long = openedTimestamp

    override fun conversation(): Flow<Result<Conversation>> = conversationRepository.getConversationFlow(conversationId)

    /**
     * Typing events of every conversation pass through one shared flow of the core client; only
     * pairs tagged with this id are kept, and the tag is dropped.
     */
    override fun events(): Flow<EntryScreenState.Event> =
        core.events.filter { it.first == conversationId }.map { it.second }

    override fun conversationEntriesPagingData(conversation: Flow<Result<Conversation>>): Flow<PagingData<ChatItem>> =
        channelFlow {
            // The latest conversation the caller has, for the pre-chat receipt between entries.
            var latestConversation: Conversation? = null
            // Runs beside the pager in the channelFlow's scope, so it ends when collection of the
            // paging flow ends; a result without data keeps the previous conversation rather than
            // clearing it.
            launch { conversation.collect { result -> result.data?.let { latestConversation = it } } }
            // A fresh detector for each collection of this flow.
            val breakDetector = EntryBreakDetector(openedTimestamp = openedTimestamp)
            // The factory lambda is called each time the Pager needs a new paging source, such as
            // after the stored entries are invalidated.
            Pager(PagingConfig(pageSize = PAGE_SIZE, enablePlaceholders = false)) {
                entryRepositoryDao.observeEntries(conversationId)
            }.flow.collect { page ->
                send(
                    page.map { withLocalFiles(toCoreConversationEntry(it)).toTelleTixEntry() }
                        .filter { it !is ChatItem.ConversationEntryWrapper.DefaultEntry }
                        // Entries come newest first: the item above is the newer one.
                        .insertSeparators { newer: ChatItem?, older: ChatItem? ->
                            breakDetector.updateFooterVisibility(
                                older as? ChatItem.ConversationEntryWrapper.InboundMessageEntry,
                                newer as? ChatItem.ConversationEntryWrapper.InboundMessageEntry,
                            )
                            // With a conversation at hand, the separator comes from
                            // computeDorveNoBreak; if that gives null, or no conversation has
                            // arrived yet, the date break is used instead.
                            latestConversation?.let { breakDetector.computeDorveNoBreak(older, newer, it) }
                                ?: breakDetector.computeDateBreak(older, newer)
                        },
                )
            }
        }

    /**
     * distinctUntilChanged makes the flow emit only when the answer flips, not on every
     * conversation update.
     */
    override fun hasUnreadInboundEntry(conversation: Flow<Result<Conversation>>): Flow<Boolean> =
        conversation.map { result ->
            val current = result.data ?: return@map false
            // A missing result, conversation or last activity counts as nothing unread.
            val last = current.lastActivity ?: return@map false
            val readUpTo = current.inboundHighWatermarkEntry?.timestamp
            // Unread means the last activity is a Message from the other side, not Read, and newer
            // than the inbound high watermark; for example, a last entry at 1000 with the
            // watermark at 900 is unread, and with the watermark at 1000 it is read.
            !last.sender.isLocal &&
                last.entryType == ConversationEntryType.Message &&
                last.status != ConversationEntryStatus.Read &&
                (readUpTo == null || readUpTo < last.timestamp)
        }.distinctUntilChanged()

    override suspend fun markEntryRead(entry: ConversationEntry): Result<ConversationEntry> {
        // The server is told first; only when it acknowledges does the stored entry move to Read,
        // so a failure leaves the row unchanged and is returned.
        val acknowledged = restService.acknowledgeRead(conversationId, listOf(entry))
        if (acknowledged !is Result.Success) return acknowledged.failure()
        conversationRepository.runEntryTransaction(conversationId, entry.entryId) {
            entryRepositoryDao.updateStatus(entry.entryId, ConversationEntryStatus.Read)
        }
        // The returned entry is built from the argument, not read back from the database.
        return Result.Success(entry.toCore().copy(status = ConversationEntryStatus.Read))
    }

    override suspend fun sendTypingEvent(): Result<Unit> = restService.sendTypingStarted(conversationId)

    override suspend fun startConversation(config: RemoteConfiguration, includeHiddenDorveNo: Boolean): Result<Conversation> {
        // Saved before the create call, so the configuration is stored even when creation fails.
        conversationRepository.saveWithConfiguration(conversationId, config)
        // The attributes are null when the configuration has no form or no field has a value.
        val created = restService.createConversation(conversationId, routingAttributes(config, includeHiddenDorveNo))
        if (created !is Result.Success) return created.failure()
        conversationRepository.saveConversation(created.data)
        // The stored row is preferred when present; the server's reply is the fallback.
        return Result.Success(conversationRepositoryDao.getConversation(conversationId) ?: created.data)
    }

    override suspend fun retryFailedEntry(entry: ConversationEntry, config: RemoteConfiguration): Result<ConversationEntry> {
        // The pre-chat values start a new messaging session, carried by the resent message.
        conversationRepository.saveWithConfiguration(conversationId, config)
        val attributes = routingAttributes(config, includeHiddenDorveNo = true)
        return resend(entry) { message ->
            message.withRoutingAttributes(attributes).also {
                it.isNewMessagingSession = true
            }
        }
    }

    override suspend fun sendMessage(message: String): Result<ConversationEntry> =
        send(entryFactory.createTextEntry(conversationId, localParticipant, message))

    /**
     * The reply is linked to the entry that offered the option through its parentEntryId.
     */
    override suspend fun sendReply(reply: OptionItem): Result<ConversationEntry> =
        send(entryFactory.createOptionChoicesEntry(conversationId, localParticipant, reply, inReplyToMessageId = reply.parentEntryId))

    override suspend fun sendForm(form: Message.FormMessage): Result<ConversationEntry> =
        send(entryFactory.createFormResponseEntry(conversationId, localParticipant, form))

    override suspend fun sendFile(file: File): Result<ConversationEntry> {
        // The guess is made from the file name alone; when none is found, the generic binary type
        // is used.
        val mimeType = URLConnection.guessContentTypeFromName(file.name) ?: DEFAULT_MIME_TYPE
        // Every file sent here goes as a carousel image asset, with a random id that also names
        // the folder of its local copy.
        val asset = FileAsset.ImageAsset.CarouselImage(id = UUID.randomUUID().toString(), name = file.name, mimeType = mimeType, file = file)
        return sendAttachment(asset, file)
    }

    override suspend fun sendPdf(file: File): Result<ConversationEntry> {
        val asset = FileAsset.PdfAsset(id = UUID.randomUUID().toString(), name = file.name, file = file)
        return sendAttachment(asset, file)
    }

    override suspend fun retrieveTranscript(): Result<InputStream> = restService.fetchTranscript(conversationId)

    /**
     * Without a rewrite, the message goes out exactly as stored.
     */
    override suspend fun retryEntry(entry: ConversationEntry): Result<ConversationEntry> = resend(entry) { it }

    override suspend fun retryEntryWithConfiguration(entry: ConversationEntry, config: RemoteConfiguration): Result<ConversationEntry> {
        // Creates the conversation again first; the entry is resent unchanged only when that
        // succeeds.
        val started = startConversation(config, includeHiddenDorveNo = true)
        if (started !is Result.Success) return started.failure()
        return retryEntry(entry)
    }

    /**
     * Takes the entries of the conversation that are new on the server: typing indicators become
     * [events], acknowledgements move the acknowledged entries to Delivered or Read, the others are
     * stored (an inbound message is acknowledged as delivered, its attachments downloaded first).
     * Does nothing until the conversation is stored here.
     */
    internal suspend fun pollEntries() {
        if (conversationRepositoryDao.getConversation(conversationId) == null) return
        // A failed query is dropped; the next poll asks again from the same timestamp.
        val queried = restService.queryEntries(conversationId, startTimestamp = lastReceivedTimestamp)
        val entries = (queried as? Result.Success)?.data ?: return
        // Handled oldest first; the identifier set makes overlap harmless, because the next query
        // starts at the newest timestamp already seen and can return those entries again.
        entries.sortedBy { it.serverTimestamp() }.forEach { entry ->
            if (receivedIdentifiers.add(entry.identifier)) {
                receive(entry)
            }
        }
        // maxOf keeps the bound from moving back: newest 900 with 1000 already stored keeps 1000;
        // an empty reply leaves it unchanged.
        entries.maxOfOrNull { it.serverTimestamp() }?.let { newest ->
            lastReceivedTimestamp = maxOf(newest, lastReceivedTimestamp ?: newest)
        }
    }

    private suspend fun receive(entry: ConversationEntry) {
        val inbound = !entry.sender.isLocal
        // Typing and acknowledgement entries sent from this device are ignored; only the other
        // side's count.
        when (val payload = entry.payload) {
            is EntryPayload.TypingStartedIndicatorPayload,
            is EntryPayload.TypingIndicatorPayload,
            -> if (inbound) core.events.emit(conversationId to EntryScreenState.Event.TypingEvent(entry, TypingIndicatorStatus.Started))

            is EntryPayload.TypingStoppedIndicatorPayload ->
                if (inbound) core.events.emit(conversationId to EntryScreenState.Event.TypingEvent(entry, TypingIndicatorStatus.Stopped))

            is EntryPayload.AcknowledgeDeliveryPayload ->
                if (inbound) entryRepositoryDao.updateStatus(payload.acknowledgedConversationEntryIdentifier, ConversationEntryStatus.Delivered)

            is EntryPayload.AcknowledgeReadPayload -> if (inbound) {
                val readEntryId = payload.acknowledgedConversationEntryIdentifier
                // The Read status is written inside the repository's write transaction for this
                // conversation and entry.
                conversationRepository.runEntryWriteTransaction(conversationId, readEntryId) {
                    entryRepositoryDao.updateStatus(readEntryId, ConversationEntryStatus.Read)
                }
            }

            else -> {
                // The server's copy of a message sent from here: the stored entry already stands for it.
                if (payload is EntryPayload.MessagePayload && payload.abstractMessage.id in sentMessageIds) return
                // The server's copy may still say Sending; it is stored as Sent.
                val received = entry.toCore().let { if (it.status == ConversationEntryStatus.Sending) it.copy(status = ConversationEntryStatus.Sent) else it }
                // Attachments are downloaded before the entry is saved, so withLocalFiles can find
                // the local copy when the entry first appears in the feed.
                if (inbound) received.attachments().forEach { download(it) }
                entryRepositoryDao.save(received, isNew = true)
                // Only inbound messages are acknowledged as delivered, and only after they are
                // stored.
                if (inbound && payload is EntryPayload.MessagePayload) {
                    restService.acknowledgeDelivery(conversationId, listOf(received))
                }
            }
        }
    }

    private suspend fun sendAttachment(asset: FileAsset, file: File): Result<ConversationEntry> {
        val entry = entryFactory.createStaticContentEntry(
            conversationId,
            localParticipant,
            StaticContentFormat.AttachmentsFormat(text = null, attachments = listOf(asset)),
        )
        // Recorded before anything else, so that transmit and later retries can find the file.
        sentFiles[entry.entryId] = file
        // The copy under the attachment folder lets the feed show the file at once; if copying
        // throws, the call ends before the entry is stored or sent.
        withContext(Dispatchers.IO) { file.copyTo(localCopy(asset), overwrite = true) }
        return send(entry)
    }

    /**
     * Where the local copy of [asset] is kept (an attachment sent from here, or one downloaded
     * when received): smi/<id>/<name> in the app's files, the folder the app's FileProvider shares.
     */
    private fun localCopy(asset: FileAsset): File = File(File(core.context.getOrCreateDir(), asset.id), asset.name)

    /**
     * Downloads [asset] from its url into its local copy; a failed download leaves none, and an
     * asset whose copy would fall outside the attachment folder is not written.
     */
    private suspend fun download(asset: FileAsset) {
        val url = asset.url ?: return
        val stream = (restService.downloadFile(url) as? Result.Success)?.data ?: return
        withContext(Dispatchers.IO) {
            val target = localCopy(asset)
            // Canonical paths resolve any ".." in the asset's id or name; only a target whose
            // folder lies under the attachment directory is written, and the stream is closed in
            // either case.
            if (target.canonicalFile.parentFile?.startsWith(core.context.getOrCreateDir().canonicalFile) != true) {
                stream.close()
                return@withContext
            }
            target.parentFile?.mkdirs()
            // A failed copy deletes the partial file, so withLocalFiles never takes a half-written
            // file as the local copy.
            runCatching { stream.use { input -> target.outputStream().use { input.copyTo(it) } } }
                .onFailure { target.delete() }
        }
    }

    /** [entry] with the local copies of its attachments as their files, where there are any. */
    private fun withLocalFiles(entry: CoreConversationEntry): CoreConversationEntry {
        // Anything but a static-content attachment message comes back unchanged.
        val payload = entry.payload as? EntryPayload.MessagePayload ?: return entry
        val message = payload.abstractMessage as? Message.StaticContentMessage ?: return entry
        val format = message.content as? StaticContentFormat.AttachmentsFormat ?: return entry
        // A local copy replaces the asset's file only if it exists as a regular file; otherwise
        // the asset is kept as it is.
        val attachments = format.attachments.map { asset -> localCopy(asset).takeIf { it.isFile }?.let { asset.withFile(it) } ?: asset }
        // Rebuilt through the constructor, with isNewMessagingSession copied separately because
        // that flag is set after construction.
        val withFiles = Message.StaticContentMessage(
            message.id, message.inReplyToMessageId, format.copy(attachments = attachments),
            message.inReplyToMessage, message.channelAddressIdentifier, message.routingAttributes,
        ).also { it.isNewMessagingSession = message.isNewMessagingSession }
        return entry.copy(payload = payload.copy(abstractMessage = withFiles))
    }

    /** Stores [entry] (Sending), then sends it. */
    private suspend fun send(entry: CoreConversationEntry): Result<ConversationEntry> {
        // The id is recorded before storing, so a poll that meanwhile returns the server's copy
        // skips it.
        entry.message()?.let { sentMessageIds.add(it.id) }
        entryRepositoryDao.save(entry, isNew = true)
        // An entry without a message is still stored, then marked failed at once without a
        // request.
        return transmit(entry, entry.message() ?: return unsendable(entry))
    }

    /** Sends the message of a stored [entry] again, as [rewrite] makes it. */
    private suspend fun resend(entry: ConversationEntry, rewrite: (Message) -> Message): Result<ConversationEntry> {
        // The in-memory entry is reset to Sending with no error, matching the stored row updated
        // below.
        val sending = entry.toCore().copy(status = ConversationEntryStatus.Sending, error = null)
        val message = sending.message() ?: return unsendable(sending)
        sentMessageIds.add(message.id)
        entryRepositoryDao.updateStatus(sending.entryId, ConversationEntryStatus.Sending)
        // Clears the details of the earlier failure.
        entryRepositoryDao.setErrorDetails(sending.entryId, null, null)
        return transmit(sending, rewrite(message))
    }

    /** Sends [message] of [entry], with its file when it is an attachment; the stored entry moves to Sent or Error. */
    private suspend fun transmit(entry: CoreConversationEntry, message: Message): Result<ConversationEntry> {
        // Only the first attachment is sent; its file is the asset's own, else the one kept in
        // sentFiles.
        val attachment = (message.content as? StaticContentFormat.AttachmentsFormat)?.attachments?.firstOrNull()
        val sent = if (attachment == null) {
            restService.sendMessage(conversationId, message)
        } else {
            val file = attachment.file ?: sentFiles[entry.entryId]
                ?: return fail(entry, IllegalStateException("The file of attachment ${attachment.name} is no longer available"))
            restService.sendFile(conversationId, message, file, attachment.mimeType)
        }
        // Any result that is neither Success nor Error also counts as a failure.
        return when (sent) {
            is Result.Success -> {
                entryRepositoryDao.updateStatus(entry.entryId, ConversationEntryStatus.Sent)
                Result.Success(entry.copy(status = ConversationEntryStatus.Sent))
            }
            is Result.Error -> fail(entry, sent.exception)
            else -> fail(entry, IllegalStateException("Sending gave no result"))
        }
    }

    /** Marks the stored [entry] failed, with the HTTP status as its error code when there is one. */
    private suspend fun fail(entry: CoreConversationEntry, cause: Throwable): Result<ConversationEntry> {
        // A 412 response becomes PreconditionFailedError and any other failure Error; non-HTTP
        // failures store a null code.
        val code = (cause as? HttpException)?.code()
        val status = if (code == HTTP_PRECONDITION_FAILED) ConversationEntryStatus.PreconditionFailedError else ConversationEntryStatus.Error
        entryRepositoryDao.updateStatus(entry.entryId, status)
        entryRepositoryDao.setErrorDetails(entry.entryId, cause.message, code)
        return Result.Error(cause)
    }

    private suspend fun unsendable(entry: CoreConversationEntry): Result<ConversationEntry> =
        fail(entry, IllegalArgumentException("Entry ${entry.entryId} carries no message"))

    /**
     * The pre-chat values of [config] by field name: the visible fields' and, when
     * [includeHiddenDorveNo], the hidden fields'; fields without a value are left out.
     */
    private suspend fun routingAttributes(config: RemoteConfiguration, includeHiddenDorveNo: Boolean): Map<String, Any?>? {
        // Only the first form is used; with none, no attributes are sent.
        val form = config.forms.firstOrNull() ?: return null
        val fields = conversationRepository.getCombinedDorveNoFields(
            hiddenDorveNoFields = if (includeHiddenDorveNo) form.hiddenFormFields else emptyList(),
            dorveNoFields = form.formFields,
        )
        // Empty inputs are dropped and an empty map becomes null; for example, two fields with one
        // answered give a one-entry map, and none answered gives null.
        return fields.filter { it.userInput.isNotEmpty() }
            .associate { it.name to it.userInput }
            .takeIf { it.isNotEmpty() }
    }

    /**
     * Carries an Error's exception over to a result of another type; any other result becomes an
     * Error whose message names it.
     */
    private fun <T> Result<*>.failure(): Result<T> = when (this) {
        is Result.Error -> Result.Error(exception)
        else -> Result.Error(IllegalStateException("No result: $this"))
    }

    private companion object {
        const val PAGE_SIZE = 25
        const val END_USER_ROLE = "EndUser"
        const val LOCAL_DISPLAY_NAME = "Guest"
        const val DEFAULT_MIME_TYPE = "application/octet-stream"
        const val HTTP_PRECONDITION_FAILED = 412

        fun ConversationEntry.message(): Message? = (payload as? EntryPayload.MessagePayload)?.abstractMessage

        fun ConversationEntry.attachments(): List<FileAsset> =
            (message()?.content as? StaticContentFormat.AttachmentsFormat)?.attachments.orEmpty()

        /**
         * Copies the asset with a new file, keeping its subtype.
         */
        fun FileAsset.withFile(file: File): FileAsset = when (this) {
            is FileAsset.ImageAsset.CarouselImage -> copy(file = file)
            is FileAsset.ImageAsset.RichLinkImage -> copy(file = file)
            is FileAsset.PdfAsset -> copy(file = file)
        }

        /** When the server recorded the entry, else when it was made. */
        fun ConversationEntry.serverTimestamp(): Long = (this as? CoreConversationEntry)?.transcriptedTimestamp ?: timestamp

        /**
         * An entry that is already core is returned as it is; any other is copied field by field
         * into a CoreConversationEntry.
         */
        fun ConversationEntry.toCore(): CoreConversationEntry =
            this as? CoreConversationEntry ?: CoreConversationEntry(
                senderDisplayName = senderDisplayName,
                conversationId = conversationId,
                sender = sender,
                payload = payload,
                entryType = entryType,
                identifier = identifier,
                timestamp = timestamp,
                status = status,
                error = error,
            )

        /** The same message with [routingAttributes]. */
        fun Message.withRoutingAttributes(routingAttributes: Map<String, Any?>?): Message = when (this) {
            is Message.StaticContentMessage ->
                Message.StaticContentMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, routingAttributes)
            is Message.ChoicesMessage ->
                Message.ChoicesMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, routingAttributes)
            is Message.ChoicesResponseMessage ->
                Message.ChoicesResponseMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, routingAttributes)
            is Message.FormMessage ->
                Message.FormMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, routingAttributes)
            is Message.FormResponseMessage ->
                Message.FormResponseMessage(id, inReplyToMessageId, content, inReplyToMessage, channelAddressIdentifier, routingAttributes)
        }
    }
}
