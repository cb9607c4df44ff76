/*
 * Renders automated and system chat entries. AutomatedEntryContainer draws an entry only when its
 * render state is Existing, and passes RenderEntryType a wrapper that puts a 24dp spacer after
 * each piece of content. RenderEntryType picks a composable by payload type: text and web-view
 * messages, unknown payloads, participant changes, and routing results. Other payload types and
 * other message formats render nothing.
 */
package app.telletix.composables

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chat.feed.ChatItem
import app.chat.extensions.messageContent
import app.chat.extensions.toRoleType
import telletix.entry.ParticipantChangedEntry
import telletix.entry.SystemMessageRoutingResultEntry
import telletix.entry.SystemMessageTextEntry
import telletix.entry.SystemMessageUnknownEntry
import telletix.entry.SystemMessageWebViewEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import messaging.EntryState

@Composable
fun AutomatedEntryContainer(
    entry: ChatItem.ConversationEntryWrapper.PlainEntry,
    lastEntryId: String?,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    openUrl: (String) -> Unit,
) {
    // Only the entry whose id equals lastEntryId counts as last, and only the web-view entry uses
    // this flag.
    val isLastEntry = lastEntryId == entry.entryId

    // Any render state other than Existing draws nothing, not even the spacer.
    if (entryRenderModeProvider(entry) == EntryState.Existing) {
        // Each wrapped piece is drawn and then followed by a spacer, so a participant-change entry
        // gets one spacer per named participant.
        RenderEntryType(entry, isLastEntry, openUrl) {
            it()
            Spacer(Modifier.height(24.dp))
        }
    }
}

@Composable
private fun RenderEntryType(
    entry: ChatItem.ConversationEntryWrapper.PlainEntry,
    isLastEntry: Boolean,
    openUrl: (String) -> Unit,
    entryContent: @Composable (@Composable () -> Unit) -> Unit = { it() },
) {
    when (val entryPayload = entry.payload) {
        is EntryPayload.MessagePayload -> when (val content = entry.messageContent()) {
            is StaticContentFormat.TextFormat -> {
                entryContent {
                    SystemMessageTextEntry(text = content.text)
                }
            }

            is StaticContentFormat.WebViewFormat -> entryContent {
                // The URL is null when the payload has no templated web view.
                SystemMessageWebViewEntry(isLastEntry, content.title.title, content.templatedWebView?.formattedUrl, openUrl)
            }

            else -> Unit
        }

        is EntryPayload.UnknownEntryPayload -> {
            entryContent {
                SystemMessageUnknownEntry()
            }
        }
        is EntryPayload.ParticipantChangedPayload -> {
            // Participants with a blank display name are dropped; if none remain, the entry
            // renders nothing at all.
            val entries = entryPayload.entries
                .filter { it.displayName.isNotBlank() }
                .ifEmpty { null }

            if (entries != null) {
                Column(modifier = Modifier) {
                    // Each participant is wrapped separately, giving one row and one spacer per
                    // participant inside the column.
                    entries.forEach { participant ->
                        entryContent {
                            ParticipantChangedEntry(
                                timestamp = entry.timestamp,
                                name = participant.displayName,
                                roleType = participant.participant.toRoleType(),
                                operation = participant.operation,
                            )
                        }
                    }
                }
            }
        }
        is EntryPayload.RoutingResultPayload -> {
            // The routing result is not wrapped here; the wrapper is passed in as
            // horizontalControls, so SystemMessageRoutingResultEntry decides where any spacing
            // appears.
            SystemMessageRoutingResultEntry(
                routingResultPayload = entryPayload,
                initialTime = entry.timestamp,
                horizontalControls = entryContent
            )
        }

        else -> Unit
    }
}
