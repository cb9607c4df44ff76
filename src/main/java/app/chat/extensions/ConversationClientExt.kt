package app.chat.extensions

import chat.feed.ChatItem
import chat.feed.TypingIndicatorManager
import core.ConversationClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * The conversation client's sends, retries and transcript behind their throttles; one per
 * conversation client.
 */
fun ConversationClient.throttled(): ThrottledConversationClient = ThrottledConversationClient.getInstance(this)

/**
 * Who is typing, as a feed row: each typing event of [events][ConversationClient.events] updates
 * the participants, and a participant without a new Started event drops out after a timeout
 * that runs in [scope].
 */
internal fun ConversationClient.throttledEvents(scope: CoroutineScope): Flow<ChatItem.ConversationEntryWrapper.ParticipantsEntry> =
    TypingIndicatorManager(scope, this).typingStates
