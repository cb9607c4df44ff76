/*
 * Shows a horizontal row of attachment previews, each cropped inside a card with a cancel button
 * at its top-end corner. The caller owns the list, and a cancel tap reports the item's index
 * through onIndexRemoved. A local flag links the click to the scroll effect: the click clears it,
 * the next change in list size sees it cleared and skips scrolling, and the effect then sets it
 * again.
 */
package bottomsheet

import android.net.Uri

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import messaging.StringResources

import theme.Dimens
import theme.chatIcons
import theme.chatTheme

import app.chat.extensions.scrollToTop
import app.chat.extensions.tintIfVectorOf
import app.telletix.animation.AttachmentPreview

@Composable
internal fun InputFieldAttachments(
    attachments: List<Uri>,
    onIndexRemoved: (index: Int) -> Unit,
) {
    // Cleared when an item is removed, so that the following size change does not scroll
    var isVisible by remember { mutableStateOf(true) }
    // The row's scroll state is remembered across recompositions so the effect can scroll the same
    // list the row displays.
    val listState = rememberLazyListState()
    
    // Scroll the list when the attachment count changes, unless the change came from a removal
    LaunchedEffect(attachments.size) {
        
        // The flag starts true, so on first composition the row also calls scrollToTop once.
        if (isVisible) {
            listState.scrollToTop()
        }
        
        // Setting the flag again lets later additions scroll. If a click never changes the size,
        // the flag stays false, and the next size change skips its scroll.
        isVisible = true
    }
    
    LazyRow(
        modifier = Modifier
            .padding(
                start = Dimens.SpacingDimens.large,
                end = Dimens.SpacingDimens.large,
                top = Dimens.SpacingDimens.tiny,
                bottom = Dimens.SpacingDimens.tiny
            ),
        state = listState,
        reverseLayout = false
    ) {
        // Items are identified only by position, so after a removal each later index shifts down
        // by one. For example, removing index 0 from two items moves the old index 1 to index 0.
        items(attachments.size) { index ->
            val attachmentItemPadding = Modifier
                .padding(0.dp)
                .sizeIn(maxHeight = Dimens.SizeDimens.size64)
            
            // Top and end padding push the card away from the Box's top-end corner, where the
            // button is aligned, so the button overlaps the card's corner.
            val cardModifier = Modifier.padding(
                top = Dimens.SpacingDimens.large,
                end = Dimens.SpacingDimens.large,
                bottom = Dimens.SpacingDimens.medium
            )
            
            Box(
                modifier = attachmentItemPadding,
                contentAlignment = Alignment.TopEnd
            ) {
                val attachment = attachments[index]
                Card(
                    modifier = cardModifier
                ) {
                    AttachmentPreview(
                        attachment = attachment,
                        contentScale = ContentScale.Crop,
                        description = stringResource(StringResources.attachmentPreview)
                    )
                }
                // The click clears the flag before calling onIndexRemoved, so any size change that
                // the callback causes already sees the flag cleared. The lambda uses the index
                // from this composition.
                IconButton(
                    onClick = {
                        isVisible = false
                        onIndexRemoved(index)
                    }
                ) {
                    // Background is applied before padding, so the circle reaches borderWidth
                    // beyond the icon on every side.
                    Icon(
                        painter = MaterialTheme.chatIcons.cancel,
                        contentDescription = stringResource(StringResources.attachmentsLabel),
                        modifier = Modifier
                            .background(MaterialTheme.chatTheme.colorScheme.backgroundNav, CircleShape)
                            .padding(Dimens.BorderDimens.borderWidth),
                        tint = MaterialTheme.chatTheme.colorScheme.textPrimary.tintIfVectorOf(MaterialTheme.chatIcons.cancel),
                    )
                }
            }
        }
    }
}

/**
 * Two sample content URIs and a callback that does nothing are enough to render the row.
 */
@Preview
@Composable
private fun InputFieldAttachmentsPreview() {
    InputFieldAttachments(
        attachments = listOf(Uri.parse("content://temp1"), Uri.parse("content://temp2")),
        onIndexRemoved = {},
    )
}
