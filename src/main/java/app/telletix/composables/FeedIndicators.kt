/*
 * Draws three pieces of feed chrome that sit outside the message bubbles: a floating jump badge, a
 * top banner, and rows for synthetic entries. Each composable holds no state of its own and works
 * out what to show from its parameters, so callers own the scroll, connection, business-hours and
 * badge state and recompose it with new values. The badge and banner fade in and out through
 * AnimatedVisibility. Synthetic rows hand their drawing to showDateBreak and report taps through
 * onNavigate, with a destination built here.
 */
package app.telletix.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chat.extensions.tintIfVectorOf
import chat.feed.ChatItem.SyntheticEntry
import chat.feed.NetworkIndicatorManager
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import messaging.StringResources
import telletix.entry.DorveNoBubbleEntry
import telletix.entry.showDateBreak
import theme.Dimens
import theme.chatIcons

/**
 * A chip over the bottom of the feed, shown while the feed is scrolled back and someone types or
 * an unread message waits; a tap scrolls to the newest entry.
 */
@Composable
fun NotificationBadge(
    isScrolledBack: Boolean,
    state: NotificationBadgeState,
    onClick: () -> Unit,
) {
    // Both conditions must hold. With state None the badge fades out even when scrolled back, and
    // it never appears while the newest entries are in view.
    AnimatedVisibility(
        visible = isScrolledBack && state != NotificationBadgeState.None,
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        // Every state except Typing uses the new-message text. This includes None, so during the
        // fade-out after state turns None the chip shows the new-message label.
        val label = stringResource(
            if (state == NotificationBadgeState.Typing) StringResources.badgeTyping
            else StringResources.badgeNewMessage
        )
        // Passing onClick to Surface makes the whole chip one tap target. CircleShape on a row
        // wider than it is tall gives rounded pill ends.
        Surface(
            onClick = onClick,
            modifier = Modifier.padding(Dimens.SpacingDimens.small),
            shape = CircleShape,
            color = MaterialTheme.colorScheme.primary,
            contentColor = MaterialTheme.colorScheme.onPrimary,
        ) {
            Row(
                modifier = Modifier.padding(
                    horizontal = Dimens.SpacingDimens.medium,
                    vertical = Dimens.SpacingDimens.tiny,
                ),
                horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The description is null because the text label next to it already says what the
                // chip means. The tint comes from onPrimary, passed through tintIfVectorOf with
                // the same painter that is drawn.
                Icon(
                    painter = MaterialTheme.chatIcons.jumpTo,
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.IconDimens.iconSmall),
                    tint = MaterialTheme.colorScheme.onPrimary.tintIfVectorOf(MaterialTheme.chatIcons.jumpTo),
                )
                Text(text = label, style = MaterialTheme.typography.labelMedium)
            }
        }
    }
}

/**
 * The banner above the feed: the connection state while there is one to show, otherwise a notice
 * when the conversation is outside business hours.
 */
@Composable
fun NetworkIndicator(
    state: NetworkIndicatorManager.IndicatorState,
    isWithinBusinessHours: Boolean,
) {
    // banner is null only when state is None and the conversation is within business hours.
    // Connection states take priority, so Disconnected outside business hours still shows the
    // disconnected banner.
    val banner = when (state) {
        NetworkIndicatorManager.IndicatorState.Disconnected -> BannerResources(
            text = stringResource(StringResources.bannerDisconnected),
            backGroundColor = MaterialTheme.colorScheme.errorContainer,
            icon = MaterialTheme.chatIcons.bannerConnection,
        )
        NetworkIndicatorManager.IndicatorState.Connected -> BannerResources(
            text = stringResource(StringResources.bannerConnected),
            backGroundColor = MaterialTheme.colorScheme.secondaryContainer,
            icon = MaterialTheme.chatIcons.bannerConnection,
        )
        NetworkIndicatorManager.IndicatorState.None -> if (!isWithinBusinessHours) {
            BannerResources(
                text = stringResource(StringResources.bannerOutsideBusinessHours),
                backGroundColor = MaterialTheme.colorScheme.secondaryContainer,
                icon = MaterialTheme.chatIcons.bannerBusinessHours,
            )
        } else {
            null
        }
    }
    // The content lambda checks banner again because the visible flag gives the compiler no
    // non-null guarantee. During the exit fade banner is already null, so the row is removed at
    // that point instead of fading with its text.
    AnimatedVisibility(visible = banner != null, enter = fadeIn(), exit = fadeOut()) {
        if (banner != null) {
            // Background comes before padding in the chain, so the color fills the padded area
            // across the full width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(banner.backGroundColor)
                    .padding(
                        horizontal = Dimens.SpacingDimens.large,
                        vertical = Dimens.SpacingDimens.small,
                    ),
                horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = banner.icon,
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.IconDimens.iconSmall),
                    tint = MaterialTheme.colorScheme.onSurface.tintIfVectorOf(banner.icon),
                )
                // The text always uses onSurface, whichever container color the banner picked.
                Text(
                    text = banner.text,
                    color = MaterialTheme.colorScheme.onSurface,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * Feed rows that no conversation entry backs: a date break, or the marker of the submitted
 * pre-chat form, which opens its receipt.
 */
@Composable
fun SyntheticEntryContainer(
    entry: SyntheticEntry,
    onNavigate: (TelleTixDestination) -> Unit,
) {
    // Both branches draw the date break for entry.timestamp. Only the second passes content into
    // it, and tapping that content navigates with SubmissionReceipt mode.
    when (entry.getEntryType()) {
        SyntheticEntry.SyntheticEntryType.DateBreak -> showDateBreak(entry.timestamp)
        // The pre-chat marker sits above its date and opens the receipt of the submitted form.
        SyntheticEntry.SyntheticEntryType.DorveNo -> showDateBreak(entry.timestamp, content = {
            DorveNoBubbleEntry(onClick = {
                onNavigate(TelleTixDestination.DorveNo(TelleTixDestination.DorveNo.DorveNoMode.SubmissionReceipt))
            })
        })
    }
}
