/*
 * Keeps the draft text and picked attachments as local state, hands both to onSend and then clears
 * them. Two caller flags shape the layout: the form flag swaps the input row for a start button,
 * and the submitted flag keeps the row but disables it under a progress bar. Attachments enter
 * through the bottom sheet and leave through the preview's remove callback or a send.
 */
package app.telletix.composables

import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import app.chat.extensions.tintIfVectorOf
import bottomsheet.BottomSheetMenu
import bottomsheet.InputFieldAttachments
import messaging.StringResources
import theme.Dimens
import theme.chatIcons

/**
 * The message input under the feed: a text field, a send button and an attachment button that
 * opens [BottomSheetMenu]; picked attachments are previewed above the field until they are sent
 * or removed. While the mid-session pre-chat form is required, a button that starts it stands in
 * for the input; once it is submitted, the input is disabled and shows progress.
 */
@Composable
fun ColumnScope.ChatFeedInputSection(
    isMidSessionDorveNoFormVisible: Boolean,
    isMidSessionDorveNoSubmitted: Boolean,
    onSend: (String, List<Uri>) -> Unit,
    onMidSessionStart: () -> Unit,
    sendTypingEvent: () -> Unit,
) {
    // rememberSaveable restores the draft after activity recreation, while attachments and the
    // sheet flag below use plain remember and start empty again.
    var text by rememberSaveable { mutableStateOf("") }
    // The sheet callback appends new picks, drops duplicates and keeps at most 5: with [a, b, c,
    // d] and picks [b, e, f], the list becomes [a, b, c, d, e] and f is discarded.
    var attachments by remember { mutableStateOf(emptyList<Uri>()) }
    var showBottomSheet by remember { mutableStateOf(false) }
    // Blank text alone cannot be sent, but with one attachment a whitespace-only draft is sendable
    // and is passed to onSend unchanged.
    val canSend = !isMidSessionDorveNoSubmitted && (text.isNotBlank() || attachments.isNotEmpty())

    Column(modifier = Modifier.fillMaxWidth()) {
        HorizontalDivider()
        // The progress bar sits between the divider and the previews, so it shows whichever branch
        // is chosen below.
        if (isMidSessionDorveNoSubmitted) {
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        }
        // Previews are not tied to the form flag, so picked attachments stay visible above the
        // start button too.
        if (attachments.isNotEmpty()) {
            // Removal is by position: removing index 1 from [a, b, c] leaves [a, c].
            InputFieldAttachments(
                attachments = attachments,
                onIndexRemoved = { index ->
                    attachments = attachments.filterIndexed { i, _ -> i != index }
                },
            )
        }
        // The form flag wins over the submitted flag here: if both are true, the start button
        // shows under the progress bar.
        if (isMidSessionDorveNoFormVisible) {
            Button(
                onClick = onMidSessionStart,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(Dimens.SpacingDimens.small),
            ) {
                Text(text = stringResource(StringResources.inputStartConversation))
            }
        } else {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = Dimens.SpacingDimens.tiny),
                horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                IconButton(
                    onClick = { showBottomSheet = true },
                    enabled = !isMidSessionDorveNoSubmitted,
                ) {
                    Icon(
                        painter = MaterialTheme.chatIcons.add,
                        contentDescription = stringResource(StringResources.inputAddAttachment),
                        tint = MaterialTheme.colorScheme.primary.tintIfVectorOf(MaterialTheme.chatIcons.add),
                    )
                }
                // weight(1f) gives the field the width left between the two icon buttons, and
                // every change, deletions included, also sends a typing event.
                TextField(
                    value = text,
                    onValueChange = {
                        text = it
                        sendTypingEvent()
                    },
                    modifier = Modifier.weight(1f),
                    enabled = !isMidSessionDorveNoSubmitted,
                    placeholder = { Text(text = stringResource(StringResources.inputPlaceholder)) },
                    maxLines = 4,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                    ),
                )
                // Disabled unless canSend, so onSend only gets non-blank text or at least one
                // attachment; both are cleared right after the call.
                IconButton(
                    onClick = {
                        onSend(text, attachments)
                        text = ""
                        attachments = emptyList()
                    },
                    enabled = canSend,
                ) {
                    // The tint follows canSend, so the icon turns to the outline colour whenever
                    // the button is disabled.
                    Icon(
                        painter = MaterialTheme.chatIcons.send,
                        contentDescription = stringResource(StringResources.inputSend),
                        tint = (if (canSend) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline)
                            .tintIfVectorOf(MaterialTheme.chatIcons.send),
                    )
                }
            }
        }
    }

    // attachmentLimit is the count already picked; the menu offers the remaining slots.
    BottomSheetMenu(
        showDialog = showBottomSheet,
        attachmentLimit = attachments.size,
        onDismiss = { showBottomSheet = false },
        onAttachmentsUpdated = { picked -> attachments = (attachments + picked).distinct().take(5) },
    )
}
