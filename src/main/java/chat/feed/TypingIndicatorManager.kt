/*
 * Tracks who is currently typing in a conversation and turns every typing event into a feed item
 * that carries that set. Recent typing events from the client are merged with stop events this
 * class emits itself when a participant's typing times out. A start records the participant and
 * restarts their timer. A stop cancels the timer and drops the participant. The participants map
 * and the timer jobs are shared between the flow's map step and coroutines launched in the given
 * scope.
 */
package chat.feed

import app.chat.extensions.senderWithDisplayName
import core.ConversationClient
import com.salesforce.android.smi.core.data.domain.conversationEntry.entryPayload.event.typing.TypingIndicatorStatus
import com.salesforce.android.smi.network.data.domain.participant.Participant
import entry.EntryScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

internal class TypingIndicatorManager(
    private val scope: CoroutineScope,
    conversationClient: ConversationClient,
) {
    /**
     * Keyed by sender subject. Insertion order keeps typers in the order they first started, and a
     * repeated start for the same key keeps its position.
     */
    private val participants = linkedMapOf<String, Participant>()
    private val timeoutJobs = hashMapOf<String, Job>()
    private val typingEvents = MutableSharedFlow<EntryScreenState.Event.TypingEvent>()

    // Merges recent typing events from the client with locally emitted timeout stops and tracks who is typing.
    val typingStates: Flow<ChatItem.ConversationEntryWrapper.ParticipantsEntry> =
        merge(
            conversationClient.events()
                .filterIsInstance<EntryScreenState.Event.TypingEvent>()
                .filter { event -> ChatDateFormatter.isRecent(event.entry.timestamp) },
            typingEvents,
        ).map { event ->
            val participant = event.entry.senderWithDisplayName
            when (event.status) {
                TypingIndicatorStatus.Started -> {
                    // A repeated start cancels the earlier timer, so the 5.5 s window counts from
                    // the latest start.
                    startTypingTimeout(event)
                    participants[participant.subject] = participant
                }

                TypingIndicatorStatus.Stopped -> {
                    cancelTimeout(participant.subject)
                    participants.remove(participant.subject)
                }

                else -> Unit
            }

            ChatItem.ConversationEntryWrapper.ParticipantsEntry(
                conversationEntry = event.entry,
                participants = participants,
            )
        }

    private fun startTypingTimeout(event: EntryScreenState.Event.TypingEvent) {
        val subject = event.entry.sender.subject
        cancelTimeout(subject)
        timeoutJobs[subject] = scope.launch {
            delay(TIMEOUT_MILLIS)
            // Emits a copy of the same entry marked Stopped, which flows back through the map step
            // and removes the participant.
            typingEvents.emit(event.copy(status = TypingIndicatorStatus.Stopped))
        }
    }

    private fun cancelTimeout(subject: String) {
        timeoutJobs[subject]?.cancel()
        // Dropping the finished or cancelled job keeps the map limited to pending timers. An
        // unknown subject does nothing.
        timeoutJobs.remove(subject)
    }

    private companion object {
        private const val TIMEOUT_MILLIS = 5_500L
    }
}
