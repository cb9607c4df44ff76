/*
 * Extension functions on ConversationEntry that sort an entry into a ChatItem wrapper for the chat
 * feed and pull display data out of it. toTelleTixEntry chooses the wrapper from the payload type
 * and, for message or unknown payloads, from the sender's role. The text helpers chain: message()
 * narrows the payload, messageContent() takes its content, and rawText() reduces that content to
 * one visible string. displayName and senderWithDisplayName both read senderDisplayName.
 */
package app.chat.extensions

import chat.feed.ChatItem
import chat.feed.ChatItem.ConversationEntryWrapper
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.participant.Participant

/**
 * The when has no else branch, so as an expression it must cover every payload subtype; a new
 * subtype would need a branch here. Typing, acknowledgement and routing-work payloads become
 * DefaultEntry, while routing results and participant changes become PlainEntry.
 */
internal fun ConversationEntry.toTelleTixEntry(): ChatItem =
    when (val innerPayload = payload) {
        is EntryPayload.MessagePayload,
        is EntryPayload.UnknownEntryPayload,
        -> {
            // Among message and unknown payloads, a System sender gets a PlainEntry and the other
            // three roles get an InboundMessageEntry.
            when (sender.toRoleType()) {
                ParticipantType.Agent,
                ParticipantType.Chatbot,
                ParticipantType.EndUser,
                -> {
                    ConversationEntryWrapper.InboundMessageEntry(this)
                }
                ParticipantType.System -> ConversationEntryWrapper.PlainEntry(this)
            }
        }

        is EntryPayload.TypingIndicatorPayload,
        is EntryPayload.TypingStartedIndicatorPayload,
        is EntryPayload.TypingStoppedIndicatorPayload,
        is EntryPayload.AcknowledgeDeliveryPayload,
        is EntryPayload.AcknowledgeReadPayload,
        is EntryPayload.RoutingWorkResultPayload,
        -> ConversationEntryWrapper.DefaultEntry(this)

        is EntryPayload.RoutingResultPayload,
        is EntryPayload.ParticipantChangedPayload,
        -> ConversationEntryWrapper.PlainEntry(this)
    }

internal val ConversationEntry.displayName: String
    get() = if (senderDisplayName.isBlank()) {
        // Fallback when the name is empty or whitespace: the sender's role, or its subject if the
        // role is null.
        sender.role ?: sender.subject
    } else {
        senderDisplayName
    }

public fun ConversationEntry.message(): Message? {
    // The safe cast yields null for any payload that is not a MessagePayload, including unknown
    // payloads.
    return (payload as? EntryPayload.MessagePayload)?.abstractMessage
}

public fun ConversationEntry.messageContent(): MessageFormat? {
    return message()?.content
}

/**
 * This is just the string value of the text that users should be able to see.
 */
public fun ConversationEntry.rawText(): String? {
    // Form responses yield null; selections and carousels take their first item, giving null when
    // that list is empty.
    return when (val content = messageContent()) {
        is StaticContentFormat.AttachmentsFormat -> content.text
        is ChoicesFormat.DisplayableOptionsFormat -> content.text
        is FormFormat.InputsFormat -> content.message.title
        is FormResponseFormat.ResultFormResponseFormat -> null
        is StaticContentFormat.TextFormat -> content.text
        is StaticContentFormat.RichLinkFormat -> content.linkItem.titleItem.title
        is StaticContentFormat.WebViewFormat -> content.title.title
        is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> content.selectedOptions.firstOrNull()?.title
        is ChoicesFormat.QuickRepliesFormat -> content.text
        is ChoicesFormat.CarouselFormat -> content.items.firstOrNull()?.titleItem?.title
        is FormResponseFormat.InputsFormResponseFormat -> null
        // takeIf turns an empty or whitespace-only result into null.
        null -> null
    }?.takeIf { it.isNotBlank() }
}

/**
 * Copies the sender's fields into a new CoreParticipant with senderDisplayName as its display
 * name, used as is even when blank.
 */
internal val ConversationEntry.senderWithDisplayName: Participant
    get() = CoreParticipant(
        subject = sender.subject,
        isLocal = sender.isLocal,
        app = sender.app,
        role = sender.role,
        context = sender.context,
        displayName = senderDisplayName,
        clientMenu = sender.clientMenu,
    )
