package entry

import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry

/**
 * What a conversation's entry screen is told besides its feed rows.
 */
sealed interface EntryScreenState {
    /** A passing event of the conversation, delivered through ConversationClient.events(). */
    sealed interface Event {
        /** Someone started or stopped typing; [entry] is the typing indicator entry. */
        data class TypingEvent(
            val entry: ConversationEntry,
            val status: TypingIndicatorStatus,
        ) : Event
    }
}
