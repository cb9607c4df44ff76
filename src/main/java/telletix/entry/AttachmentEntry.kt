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
import theme.Dimens

/**
 * Displays an attachment entry including any optional caption text.
 *
 * Each attachment is shown in its own bubble; the bubble label is the name of the first
 * attachment, and a non-empty caption is rendered below each bubble via [TextEntry].
 *
 * @param senderLocal Whether the entry is shown as outbound.
 * @param entryId Highlight flag forwarded to the bubble and the caption.
 * @param attachments List of FileAsset items to display.
 * @param content Optional caption displayed below the attachments (nullable).
 * @param navigateToAttachment Click callback forwarded to the bubble.
 * @param onRetry Optional action forwarded to the caption (may be null).
 */
@Composable
internal fun AttachmentEntry(
    senderLocal: Boolean,
    entryId: Boolean,
    attachments: List<FileAsset>,
    content: String?,
    navigateToAttachment: () -> Unit,
    onRetry: (() -> Unit)? = null,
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
                    isLocal = senderLocal,
                    padding = PaddingValues(Dimens.SpacingDimens.medium),
                    menuLabel = attachments.firstOrNull()?.name,
                    onClick = navigateToAttachment,
                    highlighted = entryId,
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
                    )
                }

                // Runs inside the loop, so the caption repeats under every bubble; null or empty
                // captions are skipped.
                content?.takeIf { it.isNotEmpty() }?.let { TextEntry(senderLocal, entryId, content, onRetry) }
            }
        }
}
