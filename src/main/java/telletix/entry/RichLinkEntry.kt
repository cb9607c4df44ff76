/*
 * Renders a link preview as a tappable chat card: an optional full-width image above an info bar
 * with the title, the link's host and a trailing chevron. RichLinkEntry derives the click
 * behaviour, the accessibility label and the info-bar width from which optional inputs are
 * present. It then hands the bar to the private InfoBar, which lays out the texts and the icon.
 */
package telletix.entry

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import cardmenu.EntryCard
import cardmenu.FileImage
import cardmenu.entryCardColors
import java.io.File
import java.net.URL
import theme.Dimens
import theme.chatColors
import theme.chatIcons
import app.chat.extensions.tintIfVectorOf

@Composable
fun RichLinkEntry(
    isSender: Boolean,
    entryId: Boolean,
    title: String,
    link: URL?,
    imagePath: File? = null,
    onRetry: (() -> Unit)? = null,
    openUrl: (String) -> Unit
) {
    // Without an explicit click handler the card opens the link, if there is one
    val onClickInside = onRetry ?: link?.let { { openUrl(link.toString()) } }
    // The screen-reader label prefers the full link text and falls back to the title only when
    // there is no link.
    val label = link?.toString() ?: title
    // With an image the texts fill the card width so they line up with the image; without one they
    // only keep a minimum width, so a short title still yields a card of at least that size.
    val width = if (imagePath != null) {
        Modifier.fillMaxWidth()
    } else {
        Modifier.widthIn(min = Dimens.RichLink.width)
    }
    // Selection is always off and hasAction always true here; entryId is passed as the highlight
    // flag, and onClick ends up null when neither onRetry nor link is supplied.
    EntryCard(
        onClick = onClickInside,
        isSelected = false,
        hasAction = true,
        isHighlighted = entryId,
        accessibilityLabel = label,
        colors = entryCardColors(),
        padding = PaddingValues(Dimens.SpacingDimens.medium),
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceAround
            ) {
                // The image height is kept between the minimum and maximum so very tall or very
                // small pictures stay within that range.
                imagePath?.let {
                    FileImage(
                        modifier = Modifier
                            .fillMaxWidth()
                            .sizeIn(
                                minHeight = Dimens.RichLink.imageMinHeight,
                                maxHeight = Dimens.RichLink.imageMaxHeight
                            ),
                        file = it
                    )
                }
                // The width modifier is applied to each text inside InfoBar, not to the bar's
                // outer Box.
                InfoBar(
                    modifier = width,
                    title = title,
                    url = link
                )
            }
        }
    )
}

@Composable
private fun InfoBar(
    modifier: Modifier = Modifier,
    title: String,
    url: URL?
) {
    // Both texts share the secondary text colour, while the chevron uses the primary icon colour.
    val contentColor = MaterialTheme.chatColors.text.secondary
    val iconSize = Dimens.IconDimens.iconMedium

    // CenterEnd alignment pins the chevron to the end edge, on top of the padded Column that holds
    // the texts.
    Box(
        modifier = Modifier.padding(Dimens.InfoBar.padding),
        contentAlignment = Alignment.CenterEnd
    ) {
        // Leaves room at the end for the icon drawn on top of the texts
        Column(
            modifier = Modifier.padding(end = Dimens.InfoBar.iconSpacing + iconSize),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(Dimens.InfoBar.textSpacing, Alignment.CenterVertically)
        ) {
            Text(
                text = title,
                modifier = modifier,
                color = contentColor,
                style = MaterialTheme.typography.bodyMedium
            )
            // Only the host part of the link is shown, so path and query are dropped; with no link
            // the bar shows just the title.
            url?.let {
                Text(
                    text = url.host,
                    modifier = modifier,
                    color = contentColor,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        // The chevron is decorative, so it has no content description; the card's accessibility
        // label covers it.
        Icon(
            painter = MaterialTheme.chatIcons.chevronEnd,
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = tintIfVectorOf(MaterialTheme.chatColors.icon.primary, MaterialTheme.chatIcons.chevronEnd)
        )
    }
}
