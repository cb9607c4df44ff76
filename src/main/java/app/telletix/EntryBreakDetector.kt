package app.telletix

import chat.feed.ChatDateFormatter
import chat.feed.ChatItem
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import app.chat.extensions.hasCompletedFields
import app.chat.extensions.hasVisibleDorveNo
import app.chat.extensions.isTermsAndConditionsEnabled
import java.util.Date

/**
 * Detects/marks places where breaks occur:
 * When a break should be drawn in the list note that
 *                              // index + 1 = breakIndex
 *                              // [  A  ]
 *                              // [ -- break -- ] <-
 *                              // [  B (after) ]
 */
class EntryBreakDetector(
    private val dateBreakThreshold: Int = 3600,
    private val dateBreakLatestThreshold: Int = 3600,
    private val footerBreakThreshold: Int = 120,
    private val openedTimestamp: Long = Date().time
) {

    /**
     * Determines whether the footer of the [before] message is shown, based on [after].
     */
    fun updateFooterVisibility(
        before: ChatItem.ConversationEntryWrapper.InboundMessageEntry?,
        after: ChatItem.ConversationEntryWrapper.InboundMessageEntry?
    ) {
        // Branches are tried in order and the first match decides; a null before yields false.
        // Because a null after counts as not local and not remote, it matches the local/remote
        // switch branches.
        when {
            // Before is local & error
            before?.senderLocal == true && before.status == ConversationEntryStatus.Error -> true
            // Before is local & after is error
            before?.senderLocal == true && after?.senderLocal == true
                    && after.status == ConversationEntryStatus.Error -> true
            // Before is local & after is remote
            before?.senderLocal == true &&
                    after?.senderLocal != true -> true
            // Before is remote & after is local
            before?.senderLocal == false &&
                    after?.senderLocal != false -> true
            // Before is local & after is local & time diff greater than threshold
            before?.senderLocal == true && after?.senderLocal == true
                    && ChatDateFormatter.diffSeconds(
                before.timestamp, after.timestamp
            ) > footerBreakThreshold -> true
            // Before is remote & after is remote & time diff greater than threshold
            before?.senderLocal == false && after?.senderLocal == false
                    && ChatDateFormatter.diffSeconds(
                before.timestamp, after.timestamp
            ) > footerBreakThreshold -> true
            else -> false
        }.also {
            // The result is stored in unread of before; when before is null nothing is written.
            before?.unread = it
        }
    }

    /**
     * Returns a DateBreak stamped with after's timestamp, or null when either item is null. A day
     * change always breaks. Otherwise, with the default 3600 s thresholds, both measured gaps must
     * be at least one hour.
     */
    fun computeDateBreak(before: ChatItem?, after: ChatItem?): ChatItem? {
        // Both items are required to compare timestamps
        if (after != null && before != null) {
            // A calendar-day change produces a break regardless of any threshold.
            if (ChatDateFormatter.isDifferentDay(before.timestamp, after.timestamp)) {
                return ChatItem.SyntheticEntry(
                    ChatItem.SyntheticEntry.SyntheticEntryType.DateBreak,
                    after.timestamp
                )
            }

            // Latest Message Parameters
            // Is before message from today
            // Is time since the after message when opened greater than or equal to the latest threshold
            // Is difference between the two messages greater than or equal to the date break threshold
            if (ChatDateFormatter.isToday(before.timestamp) &&
                ChatDateFormatter.diffSeconds(
                    after.timestamp,
                    openedTimestamp
                ) >= dateBreakLatestThreshold &&
                ChatDateFormatter.diffSeconds(before.timestamp, after.timestamp) >= dateBreakThreshold
            ) {
                return ChatItem.SyntheticEntry(
                    ChatItem.SyntheticEntry.SyntheticEntryType.DateBreak,
                    after.timestamp
                )
            }
        }

        return null
    }

    /**
     * When there is a completed submitted pre-chat and a valid conversation, then we will render
     * the pre-chat submitted date.
     */
    fun computeDorveNoBreak(
        before: ChatItem?,
        after: ChatItem?,
        conversation: Conversation
    ): ChatItem.SyntheticEntry? {
        // && binds tighter than ||, so terms and conditions alone is enough, even without a
        // visible pre-chat form.
        val breakTimestamp = if (conversation.hasVisibleDorveNo() && conversation.hasCompletedFields() || conversation.isTermsAndConditionsEnabled()) {
            // A missing submission time becomes 0L rather than null. The break still qualifies,
            // but any before with a non-negative timestamp rejects it, so it only lands ahead of
            // the first item.
            conversation.dorveNoSubmissionTimestamp ?: 0L
        } else {
            null
        }

        // When the value hasn't been set, return null
        if (breakTimestamp == null) {
            return null
        }

        // When the before timestamp occurred after the breakTimestamp, return null
        if (before != null && breakTimestamp <= before.timestamp) {
            return null
        }

        // When the after timestamp occurred before the breakTimestamp, return null.
        if (after != null && breakTimestamp > after.timestamp) {
            return null
        }

        // There exists a before in which the timestamp occurred before a non-null breaktimestamp
        // when the after timestamp occurred after the breaktimestamp, return the synthetic entry.
        return ChatItem.SyntheticEntry(
            ChatItem.SyntheticEntry.SyntheticEntryType.DorveNo,
            breakTimestamp
        )
    }
}
