package telletix.entry

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.util.fastForEach
import androidx.core.net.toUri
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import app.telletix.animation.AttachmentPreview
import app.telletix.animation.MessageBubble
import components.bubbleColors
import theme.Dimens

/**
 * Displays an attachment entry including any optional caption text.
 *
 * Each attachment is shown in its own bubble; the bubble label is the name of the first
 * attachment, and a non-empty caption is rendered below each bubble via [TextEntry].
 *
 * @param isOutbound Whether the entry is shown as outbound.
 * @param isRead Read state forwarded to the bubble and the caption.
 * @param attachments List of FileAsset items to display.
 * @param caption Optional caption displayed below the attachments (nullable).
 * @param onClick Click callback forwarded to the bubble.
 * @param onDelete Optional action forwarded to the caption (may be null).
 */
@Composable
internal fun AttachmentEntry(
    isOutbound: Boolean,
    isRead: Boolean,
    attachments: List<FileAsset>,
    caption: String?,
    onClick: () -> Unit,
    onDelete: (() -> Unit)? = null,
) {
    // Each asset becomes a (mime type, URI) pair; a null file yields a null URI. An empty list
    // renders nothing, including the caption.
    attachments
        .map { it.mimeType to it.file?.toUri() }
        .fastForEach { item ->
            Column {
                // Every bubble is labelled with the first attachment's name, not its own item's
                // name.
                MessageBubble(
                    isOutbound = isOutbound,
                    colors = bubbleColors(),
                    contentPadding = PaddingValues(Dimens.SpacingDimens.medium),
                    label = attachments.firstOrNull()?.name,
                    onClick = onClick,
                    isRead = isRead,
                    isSelected = false,
                ) {
                    // Size is kept between the minimums and a square maximum; the URI passed here
                    // may be null.
                    AttachmentPreview(
                        Modifier.sizeIn(
                            minWidth = Dimens.Attachment.minWidth,
                            minHeight = Dimens.Attachment.minHeight,
                            maxWidth = Dimens.Attachment.maxSize,
                            maxHeight = Dimens.Attachment.maxSize,
                        ),
                        item.second,
                        mimeType = item.first,
                    )
                }

                // Runs inside the loop, so the caption repeats under every bubble; null or empty
                // captions are skipped.
                caption?.takeIf { it.isNotEmpty() }?.let { TextEntry(isOutbound, isRead, caption, onDelete) }
            }
        }
}
