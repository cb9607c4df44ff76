/*
 * Maps conversation entries between the SMI network model and local database rows, in both
 * directions. toEntry writes only an entry's metadata and error into a record.
 * toCoreConversationEntry reads a record back and rebuilds the payload by entry type through
 * toEntryPayload, then toMessage and its format helpers. A helper returns null when a related row
 * its branch needs is missing, and the null rises to the caller, which substitutes an
 * UnknownEntryPayload. Errors round-trip as HTTP status codes: toEntryErrorInfo writes them and
 * toNetworkError reads them back.
 */
package app.smi.mapping

import app.telletix.mapping.toAttachment
import app.telletix.mapping.toCarouselFormat
import app.telletix.mapping.toFormResponseFormat
import app.telletix.mapping.toInputsFormat
import app.telletix.mapping.toParticipantClientMenuOptions
import app.telletix.mapping.toRichLinkFormat
import app.telletix.mapping.toSelectionsOptions
import app.telletix.mapping.toTitleOptions
import app.telletix.mapping.toWebViewFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantClientMenu
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import conversation.model.DatabaseMessageWithRelated
import entity.ConversationEntryData
import entity.ConversationEntryRecord
import entity.EntryErrorInfo
import messaging.entry.DatabaseEntriesWithRelated

/**
 * HTTP status codes stored as the error code of an entry the server refused; each stands for one
 * [NetworkError].
 */
private const val PRECONDITION_FAILED = 412
/**
 * 413 is the only code whose message carries data, namely the file size limit as decimal text.
 */
private const val PAYLOAD_TOO_LARGE = 413
private const val UNSUPPORTED_MEDIA_TYPE = 415
private const val EXPECTATION_FAILED = 417

/**
 * Converts an SMI ConversationEntry to its ConversationEntryRecord row.
 * An entry saved as new is marked dirty.
 */
fun ConversationEntry.toEntry(isNew: Boolean): ConversationEntryRecord {
  // Only metadata and the error go into this record; the payload does not, and it is rebuilt from
  // related rows on read.
  return ConversationEntryRecord(
    senderDisplayName = senderDisplayName,
    conversationId = conversationId,
    identifier = identifier,
    entryType = entryType,
    // Only core entries know when the server recorded them.
    transcriptedTimestamp = (this as? CoreConversationEntry)?.transcriptedTimestamp,
    timestamp = timestamp,
    status = status,
    errorInfo = error?.let { toEntryErrorInfo(it) },
    entryId = entryId,
    isDirty = isNew,
  )
}

/**
 * Converts ConversationEntryData to SMI CoreConversationEntry.
 * The payload is rebuilt from the rows of the entry's type; an entry whose rows are missing, or
 * an acknowledgement (which stores no rows), reads back as an UnknownEntryPayload.
 */
fun toCoreConversationEntry(input: ConversationEntryData): CoreConversationEntry {
  val metadata = input.metadata
  return CoreConversationEntry(
    senderDisplayName = metadata.senderDisplayName,
    conversationId = metadata.conversationId,
    // An entry whose sender row is missing gets a sender with only the display name.
    sender = input.participant?.let { toCoreParticipant(it) }
      ?: CoreParticipant(subject = "", isLocal = false, displayName = metadata.senderDisplayName),
    payload = toEntryPayload(input) ?: EntryPayload.UnknownEntryPayload(metadata.entryId),
    entryType = metadata.entryType,
    identifier = metadata.identifier,
    timestamp = metadata.timestamp,
    status = metadata.status,
    transcriptedTimestamp = metadata.transcriptedTimestamp,
    error = metadata.errorInfo?.let { toNetworkError(it) },
  )
}

/**
 * The when has no else branch, so it must cover every ConversationEntryType; a new type stops this
 * from compiling until it gets a branch.
 */
private fun toEntryPayload(input: ConversationEntryData): EntryPayload? {
  val entryId = input.metadata.entryId
  val timestamp = input.metadata.timestamp
  return when (input.metadata.entryType) {
    // Null when the message row is missing or its format rows are incomplete. The reply prefers
    // replyMessage over originalReplyMessage and is rebuilt under its own entry id. A reply that
    // cannot be rebuilt becomes null, while the message itself is kept.
    ConversationEntryType.Message -> input.message?.let { message ->
      toMessage(entryId, message)?.let { abstractMessage ->
        EntryPayload.MessagePayload(
          id = entryId,
          abstractMessage = abstractMessage,
          reply = (input.replyMessage ?: input.originalReplyMessage)?.let { toMessage(it.base.entryId, it) },
          messageReason = message.base.messageReason,
        )
      }
    }

    // A missing wait time becomes an EstimatedWaitTime with both values null, so the payload never
    // carries null there.
    ConversationEntryType.RoutingResult -> input.routingResult?.let {
      EntryPayload.RoutingResultPayload(
        id = it.id,
        recordId = it.recordId,
        failureType = it.failureType,
        routingType = it.routingType,
        failureReason = it.failureReason,
        estimatedWaitTime = it.estimatedWaitTime ?: EstimatedWaitTime(null, null),
      )
    }

    // Null when the routing work row is missing.
    ConversationEntryType.RoutingWorkResult -> input.routingWorkResult?.let {
      EntryPayload.RoutingWorkResultPayload(id = it.id, workType = it.workType)
    }

    // Always yields a payload, even with no change rows. Changes without a participant row are
    // dropped, so entries may be empty.
    ConversationEntryType.ParticipantChanged -> EntryPayload.ParticipantChangedPayload(
      id = entryId,
      entries = input.entries.mapNotNull { toParticipantChangedEntry(entryId, it) },
    )

    // Typing indicators need no related rows; the entry id and timestamp are enough.
    ConversationEntryType.TypingIndicator -> EntryPayload.TypingIndicatorPayload(entryId, timestamp)
    ConversationEntryType.TypingStartedIndicator -> EntryPayload.TypingStartedIndicatorPayload(entryId, timestamp)
    ConversationEntryType.TypingStoppedIndicator -> EntryPayload.TypingStoppedIndicatorPayload(entryId, timestamp)
    // Uses the unknown entry row's own id when present, otherwise the entry id.
    ConversationEntryType.UnknownEntry -> EntryPayload.UnknownEntryPayload(input.unknownEntry?.id ?: entryId)
    // Acknowledgements store no payload rows, so null here makes the caller fall back to an
    // UnknownEntryPayload with the entry id.
    ConversationEntryType.ReadAcknowledgement,
    ConversationEntryType.DeliveryAcknowledgement -> null
  }
}

/**
 * A change whose participant row is missing is left out.
 */
private fun toParticipantChangedEntry(
  entryId: String,
  input: DatabaseEntriesWithRelated,
): ParticipantChangedEntry? {
  val participant = input.participant ?: return null
  return ParticipantChangedEntry(
    operation = input.base.operation,
    participant = toCoreParticipant(participant),
    displayName = input.base.displayName,
    menuMetadata = input.clientMenu?.let {
      // menuMetadata is null when the change has no client menu row.
      ParticipantClientMenu(optionItems = toParticipantClientMenuOptions(entryId, it.optionItems))
    },
  )
}

/**
 * Rebuilds the message of a message row from its related rows; null when the rows its format
 * needs are missing.
 */
private fun toMessage(entryId: String, input: DatabaseMessageWithRelated): Message? {
  val base = input.base
  // Also exhaustive without an else. Each branch is null when its format rows are missing, except
  // choices responses.
  return when (base.messageType) {
    Message.ConversationEntryMessageType.StaticContentMessage -> toStaticContent(input)?.let {
      Message.StaticContentMessage(id = entryId, inReplyToMessageId = base.inReplyToMessageId, content = it)
    }

    Message.ConversationEntryMessageType.ChoicesMessage -> toChoices(entryId, input)?.let {
      Message.ChoicesMessage(id = entryId, inReplyToMessageId = base.inReplyToMessageId, content = it)
    }

    // Always built: with no response rows the selection list is empty, instead of the message
    // being null.
    Message.ConversationEntryMessageType.ChoicesResponseMessage -> Message.ChoicesResponseMessage(
      id = entryId,
      inReplyToMessageId = base.inReplyToMessageId,
      content = ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
        selectedOptions = toSelectionsOptions(entryId, input.choicesResponse ?: emptyList()),
      ),
    )

    // Null when the form row is missing.
    Message.ConversationEntryMessageType.FormMessage -> input.form?.let {
      Message.FormMessage(id = entryId, inReplyToMessageId = base.inReplyToMessageId, content = it.toInputsFormat(entryId))
    }

    Message.ConversationEntryMessageType.FormResponseMessage -> input.formResponse?.let {
      Message.FormResponseMessage(
        id = entryId,
        inReplyToMessageId = base.inReplyToMessageId,
        content = it.toFormResponseFormat(entryId),
      )
    }
  }
}

private fun toStaticContent(input: DatabaseMessageWithRelated): StaticContentFormat? {
  val text = input.base.text
  return when (input.base.formatType) {
    // Plain text never becomes null; a missing text reads back as an empty string.
    StaticContentFormat.StaticContentFormatType.Text -> StaticContentFormat.TextFormat(text = text.orEmpty())
    // listOfNotNull turns the single attachment row into a list, with one attachment when the row
    // exists and none when it does not.
    StaticContentFormat.StaticContentFormatType.Attachments -> StaticContentFormat.AttachmentsFormat(
      text = text,
      attachments = listOfNotNull(input.attachment).map { it.toAttachment() },
    )
    // Rich link and web view formats are null when their rows are missing, as is any format type
    // not listed here.
    StaticContentFormat.StaticContentFormatType.RichLink -> input.richLink?.toRichLinkFormat(text)
    StaticContentFormat.StaticContentFormatType.WebView -> input.webView?.let { toWebViewFormat(it) }
    else -> null
  }
}

private fun toChoices(entryId: String, input: DatabaseMessageWithRelated): ChoicesFormat? {
  // Text and options are read before the branch; missing choice rows give an empty option list,
  // not null.
  val text = input.base.text.orEmpty()
  val options = toTitleOptions(entryId, input.choices ?: emptyList())
  return when (input.base.formatType) {
    ChoicesFormat.ChoicesFormatType.Buttons -> ChoicesFormat.DisplayableOptionsFormat(optionItems = options, text = text)
    ChoicesFormat.ChoicesFormatType.QuickReplies -> ChoicesFormat.QuickRepliesFormat(optionItems = options, text = text)
    // The carousel is built from its own rows only; the text and options above are not used for
    // it.
    ChoicesFormat.ChoicesFormatType.Carousel -> toCarouselFormat(entryId, input.carousel)
    else -> null
  }
}

/**
 * Stores a [NetworkError] as the HTTP status that causes it; a file size limit keeps its limit as
 * the message.
 */
private fun toEntryErrorInfo(input: NetworkError): EntryErrorInfo =
  when (input) {
    is NetworkError.FileSizeLimitError -> EntryErrorInfo(input.fileSizeLimit.toString(), PAYLOAD_TOO_LARGE)
    // These three errors carry no data, so their message is stored as null.
    NetworkError.PreconditionFailedError -> EntryErrorInfo(null, PRECONDITION_FAILED)
    NetworkError.UnsupportedFileTypeError -> EntryErrorInfo(null, UNSUPPORTED_MEDIA_TYPE)
    NetworkError.ExpectationFailedError -> EntryErrorInfo(null, EXPECTATION_FAILED)
  }

/**
 * Any other error code, or none, has no [NetworkError]; the entry's status still says it failed.
 */
private fun toNetworkError(input: EntryErrorInfo): NetworkError? =
  when (input.errorCode) {
    // The stored message is parsed back into the limit: a missing or non-numeric message gives 0,
    // and "1024" gives 1024.
    PAYLOAD_TOO_LARGE -> NetworkError.FileSizeLimitError(input.errorMessage?.toLongOrNull() ?: 0)
    PRECONDITION_FAILED -> NetworkError.PreconditionFailedError
    UNSUPPORTED_MEDIA_TYPE -> NetworkError.UnsupportedFileTypeError
    EXPECTATION_FAILED -> NetworkError.ExpectationFailedError
    else -> null
  }
