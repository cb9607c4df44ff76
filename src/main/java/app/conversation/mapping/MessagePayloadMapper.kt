package app.conversation.mapping

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import conversation.model.DatabaseMessage

/**
 * Builds the message row of a message entry. Only the message's kind, its format, its text and
 * what it replies to go in this row; the rest of the content (options, attachments, links, forms)
 * is stored in rows of its own.
 */
internal object MessagePayloadMapper {

    fun toConversationEntry(
        entryId: String,
        message: EntryPayload.MessagePayload,
    ): DatabaseMessage {
        val abstractMessage = message.abstractMessage
        return DatabaseMessage(
            entryId = entryId,
            messageType = abstractMessage.messageType,
            formatType = formatType(abstractMessage.content),
            text = text(abstractMessage.content),
            inReplyToMessageId = abstractMessage.inReplyToMessageId,
            messageReason = message.messageReason,
        )
    }

    private fun formatType(content: MessageFormat): MessageFormat.FormatType =
        when (content) {
            is StaticContentFormat -> content.formatType
            is ChoicesFormat -> content.formatType
            is ChoicesResponseFormat -> content.formatType
            is FormFormat -> content.formatType
            is FormResponseFormat -> content.formatType
        }

    /**
     * The text shown with the content, for the formats that have one; null for the others.
     */
    private fun text(content: MessageFormat): String? =
        when (content) {
            is StaticContentFormat.TextFormat -> content.text
            is StaticContentFormat.AttachmentsFormat -> content.text
            is StaticContentFormat.RichLinkFormat -> content.text
            is ChoicesFormat.QuickRepliesFormat -> content.text
            is ChoicesFormat.DisplayableOptionsFormat -> content.text
            else -> null
        }
}
