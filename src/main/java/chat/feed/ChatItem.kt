/*
 * Models the rows of the chat feed: entries from the messaging SDK, wrapped so they still act as
 * ConversationEntry, and items made locally, such as date breaks. Every row exposes a content
 * type, a key and a timestamp. The wrapper classes forward each ConversationEntry property to the
 * wrapped entry, and some subclasses add flags derived at construction.
 */
package chat.feed

import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.ConversationEntryType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.participant.Participant
import java.util.UUID

sealed interface ChatItem {
    val contentType: String
    val keyId: String
    val timestamp: Long

    /**
     * contentType defaults to the entry type's name and keyId to the entry identifier; subclasses
     * may override keyId.
     */
    sealed class ConversationEntryWrapper(
        private val entry: ConversationEntry,
        override val contentType: String = entry.entryType.name,
        override open val keyId: String = entry.identifier
    ) : ConversationEntry, ChatItem {
        override val conversationId: UUID get() = entry.conversationId
        override val entryId: String get() = entry.entryId
        override val entryType: ConversationEntryType get() = entry.entryType
        override val error: NetworkError? get() = entry.error
        override val identifier: String get() = entry.identifier
        override val payload: EntryPayload get() = entry.payload
        override val sender: Participant get() = entry.sender
        override val senderDisplayName: String get() = entry.senderDisplayName
        override val status: ConversationEntryStatus get() = entry.status
        override val timestamp: Long get() = entry.timestamp

        class PlainEntry(conversationEntry: ConversationEntry) :
            ConversationEntryWrapper(conversationEntry)

        @Suppress("MemberVisibilityCanBePrivate")
        class InboundMessageEntry(conversationEntry: ConversationEntry) :
            ConversationEntryWrapper(conversationEntry) {
            val senderLocal = conversationEntry.sender.isLocal
            /**
             * True only for Message entries from a remote sender whose status is not Read; it is
             * evaluated once when the wrapper is built.
             */
            val needsAttention =
                !senderLocal && status != ConversationEntryStatus.Read && entryType == ConversationEntryType.Message
            /**
             * A mutable flag that starts true for every instance and is not derived from status.
             */
            var unread = true
        }

        class DefaultEntry(conversationEntry: ConversationEntry) :
            ConversationEntryWrapper(conversationEntry)

        @Suppress("MemberVisibilityCanBePrivate")
        class ParticipantsEntry(
            conversationEntry: ConversationEntry,
            val participants: List<Participant>
        ) : ConversationEntryWrapper(conversationEntry) {
            /**
             * Taking the map's values keeps the map's iteration order, so a LinkedHashMap yields
             * participants in insertion order.
             */
            constructor(
                conversationEntry: ConversationEntry,
                participants: LinkedHashMap<String, Participant>
            ) : this(
                conversationEntry,
                participants.values.toList()
            )

            val hasParticipants = participants.isNotEmpty()

            /**
             * The key embeds the participant flag, so the same entry with and without participants
             * gets two keys, e.g. "abc-true" and "abc-false".
             */
            override val keyId: String = "${conversationEntry.identifier}-$hasParticipants"

            /**
             * This wrapper itself is passed as the entry, so the copy's properties delegate
             * through this object; the copy has hasParticipants false and a key ending in
             * "-false".
             */
            fun withoutParticipants(): ParticipantsEntry {
                return ParticipantsEntry(
                    conversationEntry = this,
                    participants = emptyList()
                )
            }
        }
    }

    class SyntheticEntry(
        private val syntheticEntryType: SyntheticEntryType,
        override val timestamp: Long
    ) : ChatItem {
        fun getEntryType(): SyntheticEntryType {
            return syntheticEntryType
        }

        override val contentType: String = syntheticEntryType.name
        /**
         * A random UUID makes each synthetic item's key unique, even for two DateBreak items with
         * the same timestamp, and each new instance gets a new key.
         */
        override val keyId: String = "$contentType-${UUID.randomUUID()}"

        enum class SyntheticEntryType {
            DorveNo,
            DateBreak
        }
    }
}
