/*
 * Builds the chat feed's typing indicator row. It shows up to three participant avatars, an
 * ellipsis circle when more than three participants are listed, and then a bubble of animated
 * dots. TypingBubbleEntry lays these out in a LazyRow and replaces the row's semantics with one
 * localized description built from every participant's display name. Accessibility services
 * therefore read one sentence rather than each avatar. EllipsisEntry and TypingIndicatorEntry
 * supply the two tail items.
 */
package telletix.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.chat.extensions.toRoleType
import app.telletix.animation.AnimatedEllipsis
import app.telletix.animation.MessageBubble
import cardmenu.ParticipantAvatar
import chat.feed.ChatItem
import com.salesforce.android.smi.network.data.domain.participant.Participant
import messaging.StringResources
import theme.Dimens
import theme.chatColors

/**
 * Displays a Typing Indicator Entry
 *
 * @param entry [ChatItem.ConversationEntryWrapper.ParticipantsEntry]
 */
@Composable
fun TypingBubbleEntry(
    entry: ChatItem.ConversationEntryWrapper.ParticipantsEntry
) {
    // Display names are joined by a bare comma, so Ann and Bo become "Ann,Bo", which fills the
    // resource's format argument.
    val typingIndicatorTemplate = stringResource(
        id = StringResources.typingIndicatorDescription,
        entry.participants.joinToString(separator = ",") { it.displayName.orEmpty() }
    )
    LazyRow(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                contentDescription = typingIndicatorTemplate
            }
            // Drops the children's semantics so only the description above is announced
            .clearAndSetSemantics { }
            .fillMaxWidth()
            .padding(
                vertical = Dimens.SpacingDimens.tiny,
            ),
        horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
        verticalAlignment = Alignment.Bottom,
    ) {
        // The count is capped at three, so five participants give avatars for indices 0 to 2 only;
        // an empty list gives none.
        items(entry.participants.size.coerceIn(0, 3)) { index: Int ->
            entry.participants.getOrNull(index)?.let { participant: Participant ->
                ParticipantAvatar(
                    participant.displayName,
                    participant.toRoleType()
                )
            }
        }

        // The ellipsis appears only past three participants, e.g. four participants show three
        // avatars plus the ellipsis circle.
        if (entry.participants.size > 3) {
            item {
                EllipsisEntry()
            }
        }
        // The dots bubble is always the last item, even when the participant list is empty.
        item {
            TypingIndicatorEntry()
        }
    }
}

/**
 * Stands for the participants beyond the three avatars: an avatar-sized circle showing an
 * ellipsis.
 */
@Composable
internal fun EllipsisEntry() {
    Box(
        modifier = Modifier
            .size(Dimens.IconDimens.iconLarge)
            .background(MaterialTheme.chatColors.bubble.inboundContainer, CircleShape),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = "…",
            color = MaterialTheme.chatColors.bubble.inboundContent,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/**
 * An inbound bubble holding the animated dots.
 */
@Composable
internal fun TypingIndicatorEntry() {
    // Unlike TextEntry, only isLocal and a null menuLabel are passed, and the content is just the
    // dots.
    MessageBubble(isLocal = false, menuLabel = null) {
        AnimatedEllipsis()
    }
}
