/*
 * Builds fixed sample conversation data for UI previews: participants, a conversation, twenty
 * message entries, a form entry, routing payloads, text inputs, pre-chat fields and terms. Entry
 * construction runs through createEntry, then createMessageEntry, then createEntryWithPayload,
 * with each layer wrapping the previous one's input: a Message goes into a MessagePayload, and
 * that goes into a CoreConversationEntry. entriesPagingDataFlow wraps the entries as inbound chat
 * items in one PagingData emission and sets their unread flags along the way. Values are built
 * once, when the object first loads, and the UUIDs and the per-entry isLocal flags are random, so
 * they differ between runs.
 */
package com.salesforce.android.smi.ui.internal.common.preview

import android.os.Parcel

import androidx.paging.PagingData
import androidx.paging.insertSeparators

import chat.feed.ChatItem

import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

import java.util.Date
import java.util.UUID

import kotlin.random.Random

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import markdown.markdownHtmlSpannable

internal object PreviewTestData {

    /**
     * Every participant shares the subject "sub1", and only the last one is created with the local
     * flag set to true.
     */
    private val participants = listOf(
        CoreParticipant("sub1", false, role = "Agent", name = "Bob One"),
        CoreParticipant("sub1", false, role = "Chatbot", name = "Chatbot Two"),
        CoreParticipant("sub1", false, role = "Agent", name = "Alice Three"),
        CoreParticipant("sub1", false, role = "Agent", name = "Jane Four"),
        CoreParticipant("sub1", false, role = "Agent", name = "Joe Five"),
        CoreParticipant("sub1", true, role = "EndUser", name = "John Doe"),
    )
    /**
     * Gets a new random UUID each time the object is initialized.
     */
    private val conversation = CoreConversation(UUID.randomUUID(), "devName", participants)

    /**
     * Timestamps start at the current time and rise by one millisecond per index, so entry 0 is
     * the oldest and entry 19 the newest. This must be declared above entriesPagingDataFlow, which
     * reads it while the object initializes.
     */
    private val entries: List<CoreConversationEntry> =
        (0..< 20).map { i ->
            createEntry(timestamp = Date().time + i.toLong(), isLocal = Random.nextBoolean())
        }

    /**
     * PagingData.from turns the fixed list into a single static page, and flowOf emits it exactly
     * once.
     */
    val entriesPagingDataFlow: Flow<PagingData<ChatItem>> =
        flowOf(entries.map { ChatItem.ConversationEntryWrapper.InboundMessageEntry(it) }.let { PagingData.from(it) })
            .map {
                // The callback runs for each adjacent pair, plus the edges, where before is null
                // for the first item and after is null at the end. The safe-call assignment skips
                // the trailing edge. The first item is compared against a null before, so it is
                // flagged whenever its content type is non-null.
                it.insertSeparators { before: ChatItem.ConversationEntryWrapper.InboundMessageEntry?, after: ChatItem.ConversationEntryWrapper.InboundMessageEntry? ->
                    // An entry is flagged when its content type differs from the preceding entry's
                    after?.unread = after?.contentType != before?.contentType

                    // Returning null inserts no separator, so the list still holds twenty items
                    // and the callback only serves its side effect on unread.
                    null
                }
            }

    /**
     * Uses every default: the sample text, the current time, a remote sender and Sent status.
     */
    val defaultEntry: ConversationEntry = createEntry()

    /**
     * Builds three single-input sections with ids "0", "1" and "2", each holding a multiline text
     * input with the same title.
     */
    val formEntry: ConversationEntry = createEntry(
        message = Message.FormMessage(
            id = UUID.randomUUID().toString(),
            format = FormFormat.InputsFormat(
                title = TitleItem.DefaultTitleItem("Test Title"),
                message = TitleItem.DefaultTitleItem("Test Message"),
                inputSections = (0..2).map {
                    InputSection.SingleInputSection(
                        Input.TextInput(
                            "$it",
                            TitleItem.DefaultTitleItem("title"),
                            inputType = Input.TextInput.TextInputType.Multiline
                        )
                    )
                }
            )
        )
    )

    /**
     * Differs from transferRoutingPayload only in its routing type, Initial here and Transfer
     * there.
     */
    private val initialRoutingPayload = EntryPayload.RoutingResultPayload(
        "id",
        "recordId",
        RoutingFailureType.None,
        RoutingType.Initial,
        "",
        waitTime = EstimatedWaitTime(true, 999)
    )

    private val transferRoutingPayload = EntryPayload.RoutingResultPayload(
        "id",
        "recordId",
        RoutingFailureType.None,
        RoutingType.Transfer,
        "",
        waitTime = EstimatedWaitTime(true, 999)
    )

    /**
     * The embedded newlines split the text into four lines, which exercises multi-line layout.
     */
    val loremText = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim \n" +
            "ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in \n" +
            "reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, \n" +
            "sunt in culpa qui officia deserunt mollit anim id est laborum."

    /**
     * An optional email field capped at 10 characters. apply sets value after construction, so the
     * input starts empty.
     */
    val emailInput = Input.TextInput(
        "id1",
        TitleItem.DefaultTitleItem("fake title"),
        required = false,
        placeholder = "fake placeholder",
        prefix = "fake prefix",
        maxLength = 10,
        textContentType = Input.TextInput.TextContentType.EmailAddress,
    ).apply {
        value = ""
    }

    /**
     * Property initializers run top to bottom, so choiceListId must stay above choiceList, which
     * passes it to ChoiceList while it is built.
     */
    val choiceField: ChoiceListField = object : ChoiceListField {
        override val choiceListId: String = "Example Choice"
        override var choiceList: ChoiceList = ChoiceList(
            choiceListId,
            listOf(
                ChoiceListValue(0, "value1", "value1", true, "Choice 1"),
                ChoiceListValue(1, "value2", "value2", false, "Choice 2"),
                ChoiceListValue(2, "value3", "value3", false, "Choice 3"),
            )
        )
        override val name: String = "Example Choice"
        override val order: Int = 1
        // Reads name, so name has to be initialized above this line.
        override val labels: PreChatLabels = PreChatLabels(name)
        override val type: PreChatFieldType = PreChatFieldType.ChoiceList
        override val required: Boolean = true
        override val maxLength: Int = 25
        // A non-empty start value, so validate returns None and isValid is true until the input is
        // cleared.
        override var userInput: String = "None"
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override var isHidden: Boolean = false
        override var isEditable: Boolean = true

        // Recomputed on every read, so it follows later changes to userInput. validate does not
        // write errorType, so that field keeps its value.
        override val isValid: Boolean
            get() = validate() == PreChatErrorType.None

        override fun describeContents(): Int {
            TODO("Not yet implemented")
        }

        // Only required plus empty input gives RequiredField, and maxLength is not checked here.
        // With userInput "" the result is RequiredField, while "None" gives None.
        override fun validate(): PreChatErrorType {
            return if (required && userInput.isEmpty()) {
                PreChatErrorType.RequiredField
            } else PreChatErrorType.None
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            TODO("Not yet implemented")
        }
    }

    /**
     * A required text field that starts with empty input, so isValid is false until userInput is
     * set.
     */
    val dorveNoField: PreChatField = object : PreChatField {
        override val name: String = "Name"
        override val order: Int = 1
        override val labels: PreChatLabels = PreChatLabels("Display")
        override val type: PreChatFieldType = PreChatFieldType.Text
        override val required: Boolean = true
        override val maxLength: Int = 25
        override var userInput: String = ""
        override var errorType: PreChatErrorType = PreChatErrorType.None
        override var isHidden: Boolean = false
        override var isEditable: Boolean = true

        override val isValid: Boolean
            get() = validate() == PreChatErrorType.None

        override fun describeContents(): Int {
            TODO("Not yet implemented")
        }

        // Same rule as choiceField: with required true and userInput "", this returns
        // RequiredField.
        override fun validate(): PreChatErrorType {
            return if (required && userInput.isEmpty()) {
                PreChatErrorType.RequiredField
            } else PreChatErrorType.None
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            TODO("Not yet implemented")
        }
    }

    /**
     * Both leading flags are set to true, and apply renders the markdown label into
     * spannableString once, at initialization.
     */
    val termsAndConditions = TermsAndConditions(
        true,
        true,
        "You agree to the [Privacy Policy](https://www.vendor.example) and [Terms of Use](https://www.google.com)"
    )
        .apply {
            spannableString =  label.markdownHtmlSpannable()
        }

    /**
     * text only reaches the displayed content through the default message. A caller-supplied
     * message carries its own content, and the text argument then has no effect on it. The
     * timestamp default is evaluated on each call.
     */
    fun createEntry(
        text: String = "Hello world! Hello New Line!",
        timestamp: Long = Date().time,
        isLocal: Boolean = false, // randomize for preview tests
        status: ConversationEntryStatus = ConversationEntryStatus.Sent,
        message: Message = Message.StaticContentMessage(
            UUID.randomUUID().toString(),
            format = StaticContentFormat.TextFormat(text)
        )
    ): CoreConversationEntry {
        return createMessageEntry(text, timestamp, isLocal, status, message)
    }

    /**
     * Both accessors return the shared private instance, so every caller gets the same object.
     */
    fun getInitialRoutingPayload() = initialRoutingPayload
    fun getTransferRoutingPayload() = transferRoutingPayload

    /**
     * Wraps the message in a MessagePayload with a fresh random id, then passes it to
     * createEntryWithPayload.
     */
    fun createMessageEntry(
        text: String,
        timestamp: Long,
        isLocal: Boolean,
        status: ConversationEntryStatus,
        abstractMessage: Message
    ): CoreConversationEntry {
        return createEntryWithPayload(
            timestamp,
            isLocal,
            status,
            EntryPayload.MessagePayload(
                id = UUID.randomUUID().toString(),
                abstractMessage = abstractMessage
            )
        )
    }

    /**
     * Each call builds a new sender with subject "sub", role Agent and name "John Doe", and
     * isLocal decides which side it is shown on. The entry type is always Message, even when the
     * payload is a routing result, and the ids are fresh random UUIDs.
     */
    fun createEntryWithPayload(
        timestamp: Long,
        isLocal: Boolean,
        status: ConversationEntryStatus,
        payload: EntryPayload
    ): CoreConversationEntry {
        return CoreConversationEntry(
            "John Doe",
            UUID.randomUUID(),
            CoreParticipant("sub", isLocal, role = "Agent", name = "John Doe"),
            payload,
            ConversationEntryType.Message,
            UUID.randomUUID().toString(),
            timestamp = timestamp,
            status = status
        )
    }
}
