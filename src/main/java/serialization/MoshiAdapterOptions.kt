/*
 * Builds the Moshi `JsonAdapter.Factory` for each sealed hierarchy sent over the wire, choosing
 * the concrete subtype from a string label inside each JSON object. Each public property hands the
 * private `polymorphic` helper a base class, a label key and (subtype, label) pairs. The labels
 * come either from an enum constant's `name` or from the subtype's `Class.simpleName`, so renaming
 * either one changes the JSON. With a fallback, the helper wraps the factory so that the fallback
 * adapter is resolved from the requesting Moshi instance. Option items combine two factories
 * through `firstOf`, because a `PolymorphicJsonAdapterFactory` answers only for its exact base
 * type.
 */
package serialization

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message.ConversationEntryMessageType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputValue
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.result.FormResult
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.value.Value
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkDorveNoField
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory

/**
 * The polymorphic adapter factories of the sealed hierarchies that go over the wire. Each
 * subtype is told apart by a label key in its JSON object; where an enum of the kinds exists, the
 * labels are its constant names. Hierarchies without such an enum (option items, title items,
 * file assets) are labelled with the subtype's class name.
 *
 * Added to a Moshi.Builder before the Kotlin reflection factory (network.client.NetworkClientConfig).
 */
public class MoshiAdapterOptions {
    /** [EntryPayload] by "entryType"; an unknown entry type reads as an UnknownEntryPayload. */
    public val entryPayloadAdapter: JsonAdapter.Factory = polymorphic(
        EntryPayload::class.java,
        "entryType",
        listOf(
            EntryPayload.MessagePayload::class.java to ConversationEntryType.Message,
            EntryPayload.RoutingResultPayload::class.java to ConversationEntryType.RoutingResult,
            EntryPayload.RoutingWorkResultPayload::class.java to ConversationEntryType.RoutingWorkResult,
            EntryPayload.ParticipantChangedPayload::class.java to ConversationEntryType.ParticipantChanged,
            EntryPayload.TypingIndicatorPayload::class.java to ConversationEntryType.TypingIndicator,
            EntryPayload.TypingStartedIndicatorPayload::class.java to ConversationEntryType.TypingStartedIndicator,
            EntryPayload.TypingStoppedIndicatorPayload::class.java to ConversationEntryType.TypingStoppedIndicator,
            EntryPayload.AcknowledgeReadPayload::class.java to ConversationEntryType.ReadAcknowledgement,
            EntryPayload.AcknowledgeDeliveryPayload::class.java to ConversationEntryType.DeliveryAcknowledgement,
            EntryPayload.UnknownEntryPayload::class.java to ConversationEntryType.UnknownEntry,
        ).map { (type, label) -> type to label.name },
        fallback = EntryPayload.UnknownEntryPayload::class.java,
    )

    /** [Message] by "messageType". */
    public val messageAdapter: JsonAdapter.Factory = polymorphic(
        Message::class.java,
        "messageType",
        listOf(
            Message.StaticContentMessage::class.java to ConversationEntryMessageType.StaticContentMessage,
            Message.ChoicesMessage::class.java to ConversationEntryMessageType.ChoicesMessage,
            Message.ChoicesResponseMessage::class.java to ConversationEntryMessageType.ChoicesResponseMessage,
            Message.FormMessage::class.java to ConversationEntryMessageType.FormMessage,
            Message.FormResponseMessage::class.java to ConversationEntryMessageType.FormResponseMessage,
        ).map { (type, label) -> type to label.name },
    )

    /** [StaticContentFormat] by "formatType". */
    public val staticContentFormatAdapter: JsonAdapter.Factory = polymorphic(
        StaticContentFormat::class.java,
        FORMAT_TYPE,
        listOf(
            StaticContentFormat.TextFormat::class.java to StaticContentFormat.StaticContentFormatType.Text,
            StaticContentFormat.AttachmentsFormat::class.java to StaticContentFormat.StaticContentFormatType.Attachments,
            StaticContentFormat.RichLinkFormat::class.java to StaticContentFormat.StaticContentFormatType.RichLink,
            StaticContentFormat.WebViewFormat::class.java to StaticContentFormat.StaticContentFormatType.WebView,
        ).map { (type, label) -> type to label.name },
    )

    /** [ChoicesFormat] by "formatType". */
    public val choicesFormatAdapter: JsonAdapter.Factory = polymorphic(
        ChoicesFormat::class.java,
        FORMAT_TYPE,
        listOf(
            ChoicesFormat.DisplayableOptionsFormat::class.java to ChoicesFormat.ChoicesFormatType.Buttons,
            ChoicesFormat.QuickRepliesFormat::class.java to ChoicesFormat.ChoicesFormatType.QuickReplies,
            ChoicesFormat.CarouselFormat::class.java to ChoicesFormat.ChoicesFormatType.Carousel,
        ).map { (type, label) -> type to label.name },
    )

    /** [ChoicesResponseFormat] by "formatType". */
    public val choicesResponseFormatAdapter: JsonAdapter.Factory = polymorphic(
        ChoicesResponseFormat::class.java,
        FORMAT_TYPE,
        listOf(
            ChoicesResponseFormat.ChoicesResponseSelectionsFormat::class.java to
                ChoicesResponseFormat.ChoicesResponseFormatType.Selections.name,
        ),
    )

    /** [FormFormat] by "formatType". */
    public val formFormatAdapter: JsonAdapter.Factory = polymorphic(
        FormFormat::class.java,
        FORMAT_TYPE,
        listOf(FormFormat.InputsFormat::class.java to FormFormat.FormFormatType.Inputs.name),
    )

    /** [FormResponseFormat] by "formatType". */
    public val formResponseFormatAdapter: JsonAdapter.Factory = polymorphic(
        FormResponseFormat::class.java,
        FORMAT_TYPE,
        listOf(
            FormResponseFormat.InputsFormResponseFormat::class.java to FormResponseFormat.FormResponseFormatType.Inputs,
            FormResponseFormat.ResultFormResponseFormat::class.java to FormResponseFormat.FormResponseFormatType.Result,
        ).map { (type, label) -> type to label.name },
    )

    /** [InputSection] by "sectionType". */
    public val inputSectionAdapter: JsonAdapter.Factory = polymorphic(
        InputSection::class.java,
        "sectionType",
        listOf(InputSection.SingleInputSection::class.java to InputSection.SectionType.SingleInputSection.name),
    )

    /** [Input] by "inputType". */
    public val inputAdapter: JsonAdapter.Factory = polymorphic(
        Input::class.java,
        "inputType",
        listOf(
            Input.TextInput::class.java to Input.InputType.TextInput,
            Input.SelectInput::class.java to Input.InputType.SelectInput,
            Input.DatePickerInput::class.java to Input.InputType.DatePickerInput,
            Input.OptionPickerInput::class.java to Input.InputType.OptionPickerInput,
        ).map { (type, label) -> type to label.name },
    )

    /** [InputValue] by "inputValueType". */
    public val inputValueAdapter: JsonAdapter.Factory = polymorphic(
        InputValue::class.java,
        "inputValueType",
        listOf(
            InputValue.SingleInputValue::class.java to InputValue.InputValueType.SingleInputValue,
            InputValue.SelectedOptionsInputValue::class.java to InputValue.InputValueType.SelectedOptionsInputValue,
        ).map { (type, label) -> type to label.name },
    )

    /** [Value] by "valueType". */
    public val valueAdapter: JsonAdapter.Factory = polymorphic(
        Value::class.java,
        "valueType",
        listOf(
            Value.TextValue::class.java to Value.ValueType.TextValue,
            Value.DateValue::class.java to Value.ValueType.DateValue,
            Value.DateTimeValue::class.java to Value.ValueType.DateTimeValue,
            Value.DoubleValue::class.java to Value.ValueType.DoubleValue,
            Value.IntegerValue::class.java to Value.ValueType.IntegerValue,
            Value.UrlValue::class.java to Value.ValueType.UrlValue,
        ).map { (type, label) -> type to label.name },
    )

    /** [FormResult] by "resultType". */
    public val formResultAdapter: JsonAdapter.Factory = polymorphic(
        FormResult::class.java,
        "resultType",
        listOf(
            FormResult.FormErrorResult::class.java to FormResult.FormResultType.FormErrorResult,
            FormResult.FormRecordsResult::class.java to FormResult.FormResultType.FormRecordsResult,
        ).map { (type, label) -> type to label.name },
    )

    /** [OptionItem] and [OptionItem.TypedOptionItem] by "optionItemType". */
    public val optionItemAdapter: JsonAdapter.Factory = firstOf(
        polymorphic(
            OptionItem::class.java,
            OPTION_ITEM_TYPE,
            listOf(
                OptionItem.SelectionsOptionItem::class.java,
                OptionItem.TypedOptionItem.TitleOptionItem::class.java,
                OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem::class.java,
            ).map { it to it.simpleName },
        ),
        polymorphic(
            OptionItem.TypedOptionItem::class.java,
            OPTION_ITEM_TYPE,
            listOf(
                OptionItem.TypedOptionItem.TitleOptionItem::class.java,
                OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem::class.java,
            ).map { it to it.simpleName },
        ),
    )

    /** [TitleItem] by "titleItemType". */
    public val titleItemAdapter: JsonAdapter.Factory = polymorphic(
        TitleItem::class.java,
        "titleItemType",
        listOf(
            TitleItem.DefaultTitleItem::class.java,
            TitleItem.TitleImageItem::class.java,
        ).map { it to it.simpleName },
    )

    /** [FileAsset] by "fileAssetType". */
    public val fileAssetAdapter: JsonAdapter.Factory = polymorphic(
        FileAsset::class.java,
        "fileAssetType",
        listOf(
            FileAsset.ImageAsset.CarouselImage::class.java,
            FileAsset.ImageAsset.RichLinkImage::class.java,
            FileAsset.PdfAsset::class.java,
        ).map { it to it.simpleName },
    )

    /**
     * NetworkDorveNoField by "type": "ChoiceList" is a ChoiceList field, every other type (Text,
     * Number, Email, ...) a Default field, which reads the type itself.
     */
    public val dorveNoFieldAdapter: JsonAdapter.Factory = polymorphic(
        NetworkDorveNoField::class.java,
        "type",
        listOf(NetworkDorveNoField.ChoiceList::class.java to "ChoiceList"),
        fallback = NetworkDorveNoField.Default::class.java,
    )

    /**
     * Holds the label keys used by more than one factory and the two builder helpers; it is
     * private, so only the properties above use them.
     */
    private companion object {
        // Five format hierarchies share this key. Their labels can coincide ("Inputs" names both
        // `FormFormat.Inputs` and `FormResponseFormat.Inputs`), but that causes no clash, because
        // each factory is picked by the declared base type and not by the label.
        const val FORMAT_TYPE = "formatType"
        // Both option-item factories use this key with the same `simpleName` labels. A JSON object
        // such as {"optionItemType":"TitleOptionItem", ...} therefore decodes the same way whether
        // `OptionItem` or `OptionItem.TypedOptionItem` was requested.
        const val OPTION_ITEM_TYPE = "optionItemType"

        /**
         * A PolymorphicJsonAdapterFactory for [baseType]. With a [fallback], objects whose label is
         * not listed are read with the fallback subtype's adapter, and that subtype is written
         * without a label.
         */
        fun <T : Any> polymorphic(
            baseType: Class<T>,
            labelKey: String,
            subtypes: List<Pair<Class<out T>, String>>,
            fallback: Class<out T>? = null,
        ): JsonAdapter.Factory {
            // `withSubtype` returns a new factory rather than changing the receiver, so the fold
            // has to carry `acc` forward. It rejects a label that is already registered with an
            // `IllegalArgumentException`, which would surface when `MoshiAdapterOptions` is
            // constructed.
            val factory = subtypes.fold(PolymorphicJsonAdapterFactory.of(baseType, labelKey)) { acc, (type, label) ->
                acc.withSubtype(type, label)
            }
            // With no fallback, the plain factory is used as is, and reading an object whose label
            // is not listed fails with a `JsonDataException`.
            if (fallback == null) {
                return factory
            }
            // The fallback adapter can only be obtained from a `Moshi` instance, and one is
            // available only inside `create`. That is why the wrapper defers building the
            // fallback-enabled factory until Moshi asks for an adapter.
            return JsonAdapter.Factory { type, annotations, moshi ->
                if (annotations.isNotEmpty() || Types.getRawType(type) != baseType) {
                    // Returning null lets Moshi try its next factory, and this is the same test
                    // `PolymorphicJsonAdapterFactory` itself applies. It also keeps the lookup on
                    // the next line from looping back. For example,
                    // `moshi.adapter(NetworkDorveNoField.Default)` reaches this wrapper with raw
                    // type `Default`, which is not equal to `NetworkDorveNoField`, so it gets null
                    // here and Moshi falls through to the subtype's own adapter.
                    null
                } else {
                    // The fallback-enabled factory is rebuilt on every matching request, and its
                    // fallback adapter comes from the same Moshi instance, so both share that
                    // instance's other factories. An unknown label, such as a dorve field of type
                    // "Email", is read whole by the fallback subtype's adapter.
                    factory.withFallbackJsonAdapter(moshi.adapter<Any>(fallback)).create(type, annotations, moshi)
                }
            }
        }

        /** The first adapter any of [factories] makes. */
        fun firstOf(vararg factories: JsonAdapter.Factory): JsonAdapter.Factory =
            JsonAdapter.Factory { type, annotations, moshi ->
                factories.firstNotNullOfOrNull { it.create(type, annotations, moshi) }
            }
    }
}
