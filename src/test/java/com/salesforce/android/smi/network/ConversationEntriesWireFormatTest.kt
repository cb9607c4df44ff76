/*
 * Parses a conversation-entries query response whose entries carry their payload as a JSON string,
 * then parses each payload with the polymorphic EntryPayload adapter and checks the resulting
 * domain objects. A second test writes a form-response Message to JSON and reads it back. The
 * Moshi instance holds the polymorphic factories from MoshiAdapterOptions and enum adapters that
 * map unknown names to a fallback constant. It also holds the UUID, URI and timestamp adapters,
 * with KotlinJsonAdapterFactory added last so the specific adapters are tried before reflection.
 * The payloads list feeds both responseJson() and the index-based assertions, so reordering it
 * changes which entry each index checks.
 */
package com.salesforce.android.smi.network

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.MessageReason
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.AttachmentType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingWorkType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.internal.adapters.MessageTimestampsAdapter
import com.salesforce.android.smi.network.internal.adapters.URIAdapter
import com.salesforce.android.smi.network.internal.adapters.UUIDAdapter
import com.salesforce.android.smi.network.internal.dto.response.ConversationEntriesQueryResponse
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoFieldType
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.EnumJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import serialization.MoshiAdapterOptions

/**
 * The wire format of conversation entries, read and written with the Moshi set-up of
 * network.client.NetworkClientConfig.
 */
class ConversationEntriesWireFormatTest {

    /** Built as NetworkClientConfig.createMoshi builds it for the messaging clients. */
    private val moshi: Moshi = MoshiAdapterOptions().let { options ->
        listOf(
            options.entryPayloadAdapter, options.messageAdapter, options.staticContentFormatAdapter, options.choicesFormatAdapter,
            options.choicesResponseFormatAdapter, options.formFormatAdapter, options.formResponseFormatAdapter, options.inputSectionAdapter,
            options.inputAdapter, options.inputValueAdapter, options.valueAdapter, options.formResultAdapter,
            options.optionItemAdapter, options.titleItemAdapter, options.fileAssetAdapter, options.dorveNoFieldAdapter,
        ).fold(Moshi.Builder()) { builder, factory -> builder.add(factory) }
            .add(ConversationEntryType::class.java, EnumJsonAdapter.create(ConversationEntryType::class.java).withUnknownFallback(ConversationEntryType.UnknownEntry))
            .add(NetworkDorveNoFieldType::class.java, EnumJsonAdapter.create(NetworkDorveNoFieldType::class.java).withUnknownFallback(NetworkDorveNoFieldType.Text))
            .add(ParticipantChangedOperation::class.java, EnumJsonAdapter.create(ParticipantChangedOperation::class.java).withUnknownFallback(ParticipantChangedOperation.Unknown))
            .add(MessageReason::class.java, EnumJsonAdapter.create(MessageReason::class.java).withUnknownFallback(MessageReason.Unknown))
            .add(UUIDAdapter())
            .add(URIAdapter())
            .add(MessageTimestampsAdapter())
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * A fixed id attached to every parsed entry, since the response JSON itself has no
     * conversation id.
     */
    private val conversationId = UUID.fromString("7d3b9a52-0c1e-4f57-9a39-0f1d6d1a2b3c")

    /**
     * Wraps content in a Message entry. type picks the message subclass through messageType, and
     * key names the field that holds the format, such as "staticContent". content is inserted as
     * raw JSON, not quoted. The entry and its abstractMessage share the same id, and
     * inReplyToMessageId is always "m0", which the test later asserts for all ten messages.
     */
    private fun message(id: String, type: String, key: String, content: String) =
        """{"entryType":"Message","id":"$id","messageReason":"AutomatedResponse",
           "abstractMessage":{"messageType":"$type","id":"$id","inReplyToMessageId":"m0","$key":$content}}"""

    /**
     * A default title item, reused wherever the payloads need a label or title.
     */
    private val defaultTitle = """{"titleItemType":"DefaultTitleItem","title":"A"}"""
    /**
     * The fields of a title option with no optionItemType. In m4, drop(1) removes its opening
     * brace so its fields follow "optionItemType":"TitleOptionItem" inside the same object. The
     * carousel, the select input and the form response use it unchanged, with no type key.
     */
    private val titleOption = """{"optionId":"o1","parentEntryId":"m0","titleItem":$defaultTitle}"""

    /** entryType of the entry, and its payload as the server serializes it. */
    private val payloads = listOf(
        "Message" to message("m1", "StaticContentMessage", "staticContent", """{"formatType":"Text","text":"Hello"}"""),
        "Message" to message(
            "m2", "StaticContentMessage", "staticContent",
            """{"formatType":"Attachments","text":"See","attachments":[{"fileAssetType":"PdfAsset","id":"f1","name":"a.pdf","mimeType":"application/pdf","url":"https://example.com/a.pdf"}]}""",
        ),
        "Message" to message(
            "m3", "StaticContentMessage", "staticContent",
            """{"formatType":"RichLink","image":{"id":"r1","name":"r.png","mimeType":"image/png"},"linkItem":{"url":"https://example.com","titleItem":{"titleItemType":"TitleImageItem","title":"Site","imageId":"r1"}}}""",
        ),
        "Message" to message("m4", "ChoicesMessage", "choices", """{"formatType":"QuickReplies","text":"Pick","optionItems":[{"optionItemType":"TitleOptionItem",${titleOption.drop(1)}]}"""),
        "Message" to message(
            "m5", "ChoicesMessage", "choices",
            """{"formatType":"Buttons","text":"Menu","optionItems":[{"optionItemType":"ParticipantClientMenuOptionItem","optionId":"p1","parentEntryId":"m5","title":"Help"}]}""",
        ),
        "Message" to message(
            "m6", "ChoicesMessage", "choices",
            """{"formatType":"Carousel","items":[{"titleItem":{"title":"Car","subTitle":"Red","imageId":"c1"},"interactionItems":[$titleOption]}],
               "images":[{"id":"c1","name":"car.png","mimeType":"image/png","url":"https://example.com/car.png"}]}""",
        ),
        "Message" to message("m7", "ChoicesResponseMessage", "choicesResponse", """{"formatType":"Selections","selectedOptions":[{"optionId":"o1","parentEntryId":"m6","title":"A"}]}"""),
        "Message" to message(
            "m8", "FormMessage", "form",
            """{"formatType":"Inputs","formTitle":{"title":"Survey"},"message":{"title":"Tell us"},"sections":[
                 {"sectionType":"SingleInputSection","input":{"inputType":"TextInput","id":"i1","label":$defaultTitle,"required":true,"maximumCharacterCount":5,"keyboardType":"EmailAddress"}},
                 {"sectionType":"SingleInputSection","submitForm":true,"input":{"inputType":"SelectInput","id":"i2","label":$defaultTitle,"multipleSelection":true,"optionItems":[$titleOption]}}]}""",
        ),
        "Message" to message(
            "m9", "FormResponseMessage", "formResponse",
            """{"formatType":"Inputs","formTitle":$defaultTitle,"inputValues":[
                 {"inputValueType":"SingleInputValue","id":"i1","label":"Name","value":{"valueType":"TextValue","value":"Ann"}},
                 {"inputValueType":"SelectedOptionsInputValue","id":"i2","label":"Pick","selectedOptions":[$titleOption]}]}""",
        ),
        "Message" to message(
            "m10", "FormResponseMessage", "formResponse",
            """{"formatType":"Result","result":{"resultType":"FormErrorResult","errors":[{"errorType":"FormRequestExpired","errorMessage":"Too late"}]}}""",
        ),
        "RoutingResult" to """{"entryType":"RoutingResult","id":"r1","recordId":"rec","failureType":"None","routingType":"Initial","failureReason":"",
            "estimatedWaitTime":{"isEWTRequested":true,"estimatedWaitTimeInSeconds":90}}""",
        "RoutingWorkResult" to """{"entryType":"RoutingWorkResult","id":"w1","workType":"Accepted"}""",
        "ParticipantChanged" to """{"entryType":"ParticipantChanged","id":"pc1","entries":[{"operation":"Add","displayName":"Bob",
            "participant":{"subject":"agent-2","isLocal":false,"role":"Agent"}}]}""",
        "TypingIndicator" to """{"entryType":"TypingIndicator","id":"t1","startedTimestamp":11}""",
        "TypingStartedIndicator" to """{"entryType":"TypingStartedIndicator","id":"t2","timestamp":12}""",
        "TypingStoppedIndicator" to """{"entryType":"TypingStoppedIndicator","id":"t3","timestamp":13}""",
        "ReadAcknowledgement" to """{"entryType":"ReadAcknowledgement","id":"a1","acknowledgedConversationEntryIdentifier":"e1","acknowledgementTimestamp":14}""",
        "DeliveryAcknowledgement" to """{"entryType":"DeliveryAcknowledgement","id":"a2","acknowledgedConversationEntryIdentifier":"e2","acknowledgementTimestamp":15}""",
        "UnknownEntry" to """{"entryType":"UnknownEntry","id":"u1"}""",
        "SomethingNew" to """{"entryType":"SomethingNew","id":"u2","more":[1,2]}""",
    )

    /**
     * Builds the outer response with one entry per payload. The entry at index i gets identifier
     * "e" plus i, clientTimestamp 1000+i and transcriptedTimestamp 2000+i, so entry 0 gets e0,
     * 1000 and 2000. The outer entryType is the list's label, so "SomethingNew" appears there as
     * well as inside the payload.
     */
    private fun responseJson(): String {
        // Serializing each payload through the String adapter turns it into a quoted, escaped JSON
        // string literal. That is how the response nests payloads, and the quotes and line breaks
        // inside the payloads need this escaping.
        val quote = moshi.adapter(String::class.java)
        // The prefix and postfix given to joinToString wrap the entries as
        // {"conversationEntries":[...]}.
        return payloads.mapIndexed { index, (entryType, payload) ->
            """{"senderDisplayName":"Agent Smith","sender":{"subject":"agent-1","isLocal":false,"role":"Agent","displayName":"Agent Smith"},
                "entryPayload":${quote.toJson(payload)},"entryType":"$entryType","identifier":"e$index",
                "clientTimestamp":${1000 + index},"transcriptedTimestamp":${2000 + index}}"""
        }.joinToString(",", """{"conversationEntries":[""", "]}")
    }

    @Test
    fun parsesConversationEntriesResponseIntoDomainModel() {
        // The response adapter leaves each payload as a string, and the payload adapter parses
        // those strings in a second step below.
        val response = moshi.adapter(ConversationEntriesQueryResponse::class.java).fromJson(responseJson())!!
        val payloadAdapter = moshi.adapter(EntryPayload::class.java)
        // Each DTO becomes a CoreConversationEntry. The DTO's timestamp is used both as the
        // timestamp and as the transcripted timestamp.
        val entries = response.conversationEntries.map {
            CoreConversationEntry(
                senderDisplayName = it.senderDisplayName,
                conversationId = conversationId,
                sender = it.sender,
                payload = payloadAdapter.fromJson(it.payload)!!,
                entryType = it.entryType,
                identifier = it.identifier,
                timestamp = it.timestamp,
                status = ConversationEntryStatus.Sent,
                transcriptedTimestamp = it.timestamp,
            )
        }
        assertEquals(payloads.size, entries.size)
        val first = entries.first()
        assertEquals(CoreParticipant("agent-1", false, role = "Agent", displayName = "Agent Smith"), first.sender)
        // entryId comes from the outer identifier ("e0"), not from the id inside the payload.
        assertEquals("e0", first.entryId)
        // The first entry's timestamp is 2000, not 1000. This shows the DTO's timestamp is read
        // from transcriptedTimestamp rather than clientTimestamp.
        assertEquals(2000L, first.timestamp)
        // The last entry's outer type "SomethingNew" is unknown, so the enum adapter's fallback
        // makes it UnknownEntry.
        assertEquals(ConversationEntryType.UnknownEntry, entries.last().entryType)

        // The first ten payloads are the messages m1 to m10, in list order, so contents[i] belongs
        // to message m(i+1).
        val messages = entries.take(10).map { (it.payload as EntryPayload.MessagePayload) }
        assertEquals(MessageReason.AutomatedResponse, messages[0].messageReason)
        // Every message's id equals its abstractMessage id because message() writes the same id at
        // both levels.
        assertTrue(messages.all { it.abstractMessage.inReplyToMessageId == "m0" && it.id == it.abstractMessage.id })
        val contents = messages.map { it.abstractMessage.content }

        assertEquals(StaticContentFormat.TextFormat("Hello"), contents[0])
        val attachments = contents[1] as StaticContentFormat.AttachmentsFormat
        // An attachments format holding a PdfAsset reports the Attachment attachment type.
        assertEquals(AttachmentType.Attachment, attachments.attachmentType)
        assertEquals(FileAsset.PdfAsset("f1", "a.pdf", "application/pdf", "https://example.com/a.pdf"), attachments.attachments.single())
        val richLink = contents[2] as StaticContentFormat.RichLinkFormat
        // The JSON gives this title item no subtitle, so it is null.
        assertEquals(TitleItem.TitleImageItem("Site", null, "r1"), richLink.linkItem.titleItem)
        assertEquals("r.png", richLink.image.name)

        // The option that titleOption describes, shared by the quick replies, the carousel, the
        // select input and the form response. Its parent is "m0" as written in titleOption.
        val option = OptionItem.TypedOptionItem.TitleOptionItem("o1", "m0", TitleItem.DefaultTitleItem("A"))
        assertEquals(ChoicesFormat.QuickRepliesFormat(listOf(option), "Pick"), contents[3])
        // The Buttons content is checked through its DisplayableOptionsFormat supertype. Its
        // option list holds the one client menu item.
        assertEquals(
            listOf(OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem("p1", "m5", "Help")),
            (contents[4] as ChoicesFormat.DisplayableOptionsFormat).optionItems,
        )
        val carousel = contents[5] as ChoicesFormat.CarouselFormat
        // The carousel item's title has no titleItemType in the JSON, yet it is read as a
        // TitleImageItem that keeps subTitle and imageId.
        assertEquals(TitleItem.TitleImageItem("Car", "Red", "c1"), carousel.items.single().titleItem)
        // The carousel's optionItems hold its items' interaction items, here the single
        // titleOption.
        assertEquals(listOf(option), carousel.optionItems)
        assertEquals("c1", carousel.images.single().id)
        // An option inside a choices response is read as a SelectionsOptionItem with parent "m6".
        assertEquals(
            listOf(OptionItem.SelectionsOptionItem("o1", "m6", "A")),
            (contents[6] as ChoicesResponseFormat.ChoicesResponseSelectionsFormat).selectedOptions,
        )

        val form = contents[7] as FormFormat.InputsFormat
        assertEquals("Tell us", form.message.title)
        // The destructuring takes the first two sections and casts each to SingleInputSection.
        val (textSection, selectSection) = form.sections.map { it as InputSection.SingleInputSection }
        val text = textSection.input as Input.TextInput
        assertEquals(Input.TextInput.TextKeyboardType.EmailAddress, text.keyboardType)
        // The text input is required and has no value yet, so its section fails with Required.
        assertEquals(Input.ValidationError.Required, textSection.validate())
        // "too long" has 8 characters, above the maximumCharacterCount of 5, so the next check
        // reports MaxLength.
        text.value = "too long"
        assertEquals(Input.ValidationError.MaxLength, textSection.validate())
        // Only the second section sets submitForm in the JSON.
        assertEquals(true, selectSection.submitForm)
        assertEquals(listOf(option), (selectSection.input as Input.SelectInput).optionItems)

        // The input values keep their JSON order: a single text value first, then the selected
        // options.
        val formResponse = contents[8] as FormResponseFormat.InputsFormResponseFormat
        assertEquals(
            listOf(
                InputValue.SingleInputValue("i1", "Name", Value.TextValue("Ann")),
                InputValue.SelectedOptionsInputValue("i2", "Pick", listOf(option)),
            ),
            formResponse.inputValues,
        )
        // A Result response is read as FormErrorResult, with the error type mapped to the
        // ErrorType enum.
        assertEquals(
            FormResult.FormErrorResult(listOf(FormError(FormError.ErrorType.FormRequestExpired, "Too late"))),
            (contents[9] as FormResponseFormat.ResultFormResponseFormat).result,
        )

        // The routing result is entries[10] because RoutingResult is the eleventh item in
        // payloads.
        val routing = entries[10].payload as EntryPayload.RoutingResultPayload
        assertEquals(RoutingFailureType.None, routing.failureType)
        assertEquals(RoutingType.Initial, routing.routingType)
        assertEquals(90, routing.estimatedWaitTime.estimatedWaitTimeInSeconds)
        // With isEWTRequested true and a wait of 90 seconds, isEwtAvailable reports true.
        assertTrue(routing.isEwtAvailable)
        assertEquals(RoutingWorkType.Accepted, (entries[11].payload as EntryPayload.RoutingWorkResultPayload).workType)
        val change = (entries[12].payload as EntryPayload.ParticipantChangedPayload).entries.single()
        assertEquals(ParticipantChangedOperation.Add, change.operation)
        assertEquals("agent-2", change.participant.subject)
        // JSON numbers for typing timestamps come out as Long values.
        assertEquals(11L, (entries[13].payload as EntryPayload.TypingIndicatorPayload).startedTimestamp)
        assertEquals(12L, (entries[14].payload as EntryPayload.TypingStartedIndicatorPayload).timestamp)
        assertEquals(13L, (entries[15].payload as EntryPayload.TypingStoppedIndicatorPayload).timestamp)
        // The read acknowledgement's values appear in the order of its id, the acknowledged entry
        // id and the acknowledgement timestamp.
        assertEquals(
            EntryPayload.AcknowledgeReadPayload("a1", "e1", 14),
            entries[16].payload,
        )
        assertEquals(EntryPayload.AcknowledgeDeliveryPayload("a2", "e2", 15), entries[17].payload)
        // An entry declared as UnknownEntry keeps only its id.
        assertEquals(EntryPayload.UnknownEntryPayload("u1"), entries[18].payload)
        // The unknown "SomethingNew" entry also becomes an UnknownEntryPayload with just its id,
        // and its extra "more" field is dropped.
        assertEquals(EntryPayload.UnknownEntryPayload("u2"), entries[19].payload)
        // The payload types follow the list's labels in order, except that "SomethingNew" reads
        // back as "UnknownEntry".
        assertEquals(payloads.map { it.first.takeIf { t -> t != "SomethingNew" } ?: "UnknownEntry" }, entries.map { it.payload.entryType.name })
    }

    @Test
    fun writesMessageBack() {
        // This option's parent is "m8", the form that the response below replies to.
        val option = OptionItem.TypedOptionItem.TitleOptionItem("o1", "m8", TitleItem.DefaultTitleItem("A"))
        val message = Message.FormResponseMessage(
            id = "m11",
            inReplyToMessageId = "m8",
            content = FormResponseFormat.InputsFormResponseFormat(
                formTitle = TitleItem.DefaultTitleItem("Survey"),
                inputValues = listOf(
                    InputValue.SingleInputValue("i1", "Name", Value.TextValue("Ann")),
                    InputValue.SelectedOptionsInputValue("i2", "Pick", listOf(option)),
                ),
            ),
            channelAddressIdentifier = "channel",
        )
        val adapter = moshi.adapter(Message::class.java)
        // The written JSON must contain the type key of each polymorphic level, and the format
        // must sit under the "formResponse" key.
        val json = adapter.toJson(message)
        // The check matches substrings, so key order and any other written fields do not affect
        // it.
        for (label in listOf(
            "\"messageType\":\"FormResponseMessage\"", "\"formatType\":\"Inputs\"", "\"titleItemType\":\"DefaultTitleItem\"",
            "\"inputValueType\":\"SingleInputValue\"", "\"valueType\":\"TextValue\"", "\"formResponse\":{",
        )) {
            assertTrue("$label in $json", json.contains(label))
        }

        // Reading back through the Message adapter picks FormResponseMessage from the messageType
        // key.
        val read = adapter.fromJson(json) as Message.FormResponseMessage
        assertEquals("m11", read.id)
        assertEquals("m8", read.inReplyToMessageId)
        assertEquals("channel", read.channelAddressIdentifier)
        // routingAttributes was never set and is still null after the round trip.
        assertNull(read.routingAttributes)
        // The content is compared by value, so every nested title, input value and option must
        // survive the round trip unchanged.
        assertEquals(message.content, read.content)
    }
}
