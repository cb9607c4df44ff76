package app.telletix.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import chat.feed.ChatItem
import app.chat.extensions.messageContent
import telletix.entry.SystemMessageTextEntry
import telletix.entry.SystemMessageUnknownEntry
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
    val isLastEntry = lastEntryId == entry.entryId

    // Entries in any state other than Existing render nothing, so no spacer is added either.
    if (entryRenderModeProvider(entry) == EntryState.Existing) {
        // Each piece of content passed to the wrapper is followed by a 24dp spacer, so a
        // participant change with several names gets one spacer per name.
        RenderEntryType(entry, isLastEntry, openUrl) {
            it()
            Spacer(Modifier.height(24.dp))
        }
    }
}

/**
 * The default wrapper draws the content as is, without spacing.
 */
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

            // Web-view and survey links get SystemMessageWebViewEntry with the next issue; until
            // then they show as unknown.
            is StaticContentFormat.WebViewFormat -> entryContent {
                SystemMessageUnknownEntry()
            }

            else -> Unit
        }

        is EntryPayload.UnknownEntryPayload -> {
            entryContent {
                SystemMessageUnknownEntry()
            }
        }
        // Participant changes and routing results get ParticipantChangedEntry and
        // SystemMessageRoutingResultEntry with the next issue; until then they show as unknown.
        is EntryPayload.ParticipantChangedPayload,
        is EntryPayload.RoutingResultPayload -> {
            entryContent {
                SystemMessageUnknownEntry()
            }
        }

        else -> Unit
    }
}
