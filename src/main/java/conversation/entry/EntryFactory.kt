/*
 * Builds outgoing conversation entries for the guest: plain text, static content, a single option
 * choice and a filled-in form response. Each public method draws a fresh random UUID string as the
 * message id. It then builds the matching Message with channelId as its channel address identifier
 * and hands it to createMessageEntry to wrap as a CoreConversationEntry. Form responses turn each
 * single-input section into an input value through mapping extensions.
 */
package conversation.entry

import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import app.telletix.mapping.toDatePickerInputValue
import app.telletix.mapping.toOptionPickerInputValue
import app.telletix.mapping.toSelectInputValue
import app.telletix.mapping.toTextInputValue
import java.util.UUID

/**
 * channelId is fixed for the factory's lifetime and stamped on every message it builds; it is null
 * when not given.
 */
internal class EntryFactory(private val channelId: String? = null) {

    /**
     * Of the builders here, only text entries carry routingAttributes onto the message.
     */
    fun createTextEntry(
        conversationId: UUID,
        sender: CoreParticipant,
        text: String,
        inReplyToMessageId: String? = null,
        routingAttributes: Map<String, Any>? = null
    ): CoreConversationEntry {
        // A new id on each call, so sending the same text twice yields two distinct entries.
        val messageId = IdGenerator.generate()
        val message =
            Message.StaticContentMessage(
                id = messageId,
                inReplyToMessageId = inReplyToMessageId,
                content = StaticContentFormat.TextFormat(text = text),
                null,
                channelAddressIdentifier = channelId,
                routingAttributes = routingAttributes
            )

        return createMessageEntry(
            requestId = message.id,
            conversationId = conversationId,
            sender = sender,
            message = message
        )
    }

    /**
     * Sends a prebuilt StaticContentFormat as is; unlike createTextEntry it passes no routing
     * attributes.
     */
    fun createStaticContentEntry(
        conversationId: UUID,
        sender: CoreParticipant,
        messageFormat: StaticContentFormat,
        inReplyToMessageId: String? = null
    ): CoreConversationEntry {
        val messageId = IdGenerator.generate()
        val message =
            Message.StaticContentMessage(
                id = messageId,
                inReplyToMessageId = inReplyToMessageId,
                content = messageFormat,
                null,
                channelAddressIdentifier = channelId
            )

        return createMessageEntry(
            requestId = message.id,
            conversationId = conversationId,
            sender = sender,
            message = message
        )
    }

    /**
     * Answers one option: its id and parentEntryId are copied into a single selection.
     */
    fun createOptionChoicesEntry(
        conversationId: UUID,
        sender: CoreParticipant,
        optionItem: OptionItem,
        inReplyToMessageId: String?
    ): CoreConversationEntry {
        val messageId = IdGenerator.generate()
        // Title comes from optionValue when it is set, else from titleItem; any option that is not
        // a TitleOptionItem gets an empty title.
        val message =
            Message.ChoicesResponseMessage(
                id = messageId,
                inReplyToMessageId = inReplyToMessageId,
                content =
                    ChoicesResponseFormat.ChoicesResponseSelectionsFormat(
                        selectedOptions =
                            listOf(
                                OptionItem.SelectionsOptionItem(
                                    optionId = optionItem.optionId,
                                    parentEntryId = optionItem.parentEntryId,
                                    title =
                                        (optionItem as? OptionItem.TypedOptionItem.TitleOptionItem)?.let { (it.optionValue ?: it.titleItem).title } ?: ""
                                )
                            )
                    ),
                null,
                channelAddressIdentifier = channelId
            )
        return createMessageEntry(
            requestId = message.id,
            conversationId = conversationId,
            sender = sender,
            message = message
        )
    }

    /**
     * Answers a form message: the response replies to form.id and carries the form's title plus
     * one value per single-input section, in section order.
     */
    fun createFormResponseEntry(
        conversationId: UUID,
        sender: CoreParticipant,
        form: Message.FormMessage
    ): CoreConversationEntry {
        // Precondition: form.content must be FormFormat.InputsFormat; any other format makes this
        // cast throw ClassCastException.
        val inputsFormFormat = (form.content as FormFormat.InputsFormat)
        val messageId = IdGenerator.generate()

        val message =
            Message.FormResponseMessage(
                id = messageId,
                inReplyToMessageId = form.id,
                content =
                    FormResponseFormat.InputsFormResponseFormat(
                        formTitle = inputsFormFormat.formTitle,
                        inputValues =
                            inputsFormFormat
                                .sections
                                .filterIsInstance<InputSection.SingleInputSection>()
                                .map {
                                    // Sections of other kinds are skipped, so inputValues may be
                                    // shorter than sections or empty. For example, a text section
                                    // followed by a date section gives a text value followed by a
                                    // date value. The when is an expression without else, so it
                                    // must cover every Input subtype; a new subtype stops
                                    // compilation here until it gets a branch.
                                    when (it.input) {
                                        is Input.OptionPickerInput -> (it.input as Input.OptionPickerInput).toOptionPickerInputValue()
                                        is Input.SelectInput -> (it.input as Input.SelectInput).toSelectInputValue()
                                        is Input.DatePickerInput -> (it.input as Input.DatePickerInput).toDatePickerInputValue()
                                        is Input.TextInput -> (it.input as Input.TextInput).toTextInputValue()
                                    }
                                }
                    ),
                null,
                channelAddressIdentifier = channelId
            )

        return createMessageEntry(
            requestId = message.id,
            conversationId = conversationId,
            sender = sender,
            message = message
        )
    }

    /**
     * Wraps a message as a Message entry sent by "Guest". requestId is reused as the entry's
     * identifier and clientEntryId, so all three equal the message id, and the server's copy of the
     * entry (which carries the message id) is recognized as this one.
     */
    private fun createMessageEntry(
        requestId: String,
        conversationId: UUID,
        sender: CoreParticipant,
        message: Message
    ): CoreConversationEntry =
        CoreConversationEntry(
            senderDisplayName = "Guest",
            conversationId = conversationId,
            sender = sender,
            payload = EntryPayload.MessagePayload(id = requestId, abstractMessage = message),
            entryType = ConversationEntryType.Message,
            identifier = requestId,
            clientEntryId = requestId
        )

    /**
     * The companion is named IdGenerator so calls read IdGenerator.generate(); generate is
     * private, so only EntryFactory can call it.
     */
    companion object IdGenerator {
        // UUID.randomUUID gives a random type 4 UUID, and toString yields its 36-character
        // hyphenated form.
        private fun generate(): String = UUID.randomUUID().toString()
    }
}
