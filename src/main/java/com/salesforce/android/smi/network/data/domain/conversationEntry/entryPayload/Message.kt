/*
 * Models the five kinds of message as a sealed class whose subtypes differ only in their content
 * type and the messageType constant each one reports. Each subtype fixes messageType to its own
 * constant at construction, so a when on the subtype and a when on messageType always pick the
 * same case. isNewMessagingSession lives in the base class, is mutable and stays null until
 * something sets it.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.squareup.moshi.JsonClass

/**
 * A message. On the wire "messageType" names the subtype (the [ConversationEntryMessageType]
 * constant) and the content sits under a key of its own per subtype ("staticContent", "choices",
 * "choicesResponse", "form", "formResponse").
 *
 * Every subtype takes the same constructor parameters in the same order; the generated JSON
 * adapters rely on that order. [inReplyToMessage] is never read from JSON.
 */
public sealed class Message {
    public abstract val id: String
    /**
     * The id of the message this one answers. It can be set while inReplyToMessage stays null,
     * since both default to null on their own.
     */
    public abstract val inReplyToMessageId: String?
    public abstract val content: MessageFormat
    /**
     * Holds another Message, so replies can form a chain.
     */
    public abstract val inReplyToMessage: Message?
    public abstract val channelAddressIdentifier: String?
    public abstract val routingAttributes: Map<String, Any?>?
    public abstract val messageType: ConversationEntryMessageType

    /** Set by the JSON adapters when the JSON has the key. */
    public var isNewMessagingSession: Boolean? = null

    /**
     * Each constant is reported by exactly one subtype below.
     */
    public enum class ConversationEntryMessageType {
        StaticContentMessage,
        ChoicesMessage,
        ChoicesResponseMessage,
        FormMessage,
        FormResponseMessage,
    }

    /**
     * The subtypes are plain classes rather than data classes, so equals and hashCode compare
     * identity and two messages with the same fields are not equal. Only id and content have no
     * default.
     */
    @JsonClass(generateAdapter = true)
    public class StaticContentMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: StaticContentFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        /**
         * messageType is an initialized property, not a constructor parameter. It cannot be passed
         * in and always holds this constant.
         */
        override val messageType: ConversationEntryMessageType = ConversationEntryMessageType.StaticContentMessage
    }

    /**
     * Same parameters as the other subtypes; only content differs, being a ChoicesFormat.
     */
    @JsonClass(generateAdapter = true)
    public class ChoicesMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: ChoicesFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType: ConversationEntryMessageType = ConversationEntryMessageType.ChoicesMessage
    }

    /**
     * Its content is a ChoicesResponseFormat; inReplyToMessageId is how it points at the message
     * it answers.
     */
    @JsonClass(generateAdapter = true)
    public class ChoicesResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: ChoicesResponseFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType: ConversationEntryMessageType = ConversationEntryMessageType.ChoicesResponseMessage
    }

    /**
     * Its content is a FormFormat.
     */
    @JsonClass(generateAdapter = true)
    public class FormMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: FormFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        override val messageType: ConversationEntryMessageType = ConversationEntryMessageType.FormMessage
    }

    /**
     * Its content is a FormResponseFormat; the form it answers is found through inReplyToMessageId
     * or inReplyToMessage.
     */
    @JsonClass(generateAdapter = true)
    public class FormResponseMessage(
        override val id: String,
        override val inReplyToMessageId: String? = null,
        override val content: FormResponseFormat,
        override val inReplyToMessage: Message? = null,
        override val channelAddressIdentifier: String? = null,
        override val routingAttributes: Map<String, Any?>? = null,
    ) : Message() {
        /**
         * As in every subtype, this fixed value is the only thing besides the content type that
         * tells the subtypes apart.
         */
        override val messageType: ConversationEntryMessageType = ConversationEntryMessageType.FormResponseMessage
    }
}
