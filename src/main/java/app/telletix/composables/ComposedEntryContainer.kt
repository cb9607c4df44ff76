/*
 * Renders one conversation entry in the chat feed, and only when entryRenderModeProvider returns
 * EntryState.Existing. ComposedEntryContainer wraps the entry in GroupingEntryContainer, which
 * stacks the message row above a payload footer. The message row goes through
 * ComposedMessageContainer, which adds the avatar and a sender-specific footer, and
 * RenderPayloadType, which picks a widget by message format. RenderPayloadTypeFooter draws the
 * quick-reply choices below that row. A local, failed entry gets a retry callback that opens a
 * confirmation menu, and that callback is passed to each widget and footer that takes one.
 */
package app.telletix.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormResponseFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import messaging.EntryState
import messaging.StringResources
import theme.Dimens
import chat.feed.ChatItem.ConversationEntryWrapper
import app.chat.extensions.displayName
import app.chat.extensions.messageContent
import app.chat.extensions.toRoleType
import cardmenu.CardMenu
import cardmenu.ParticipantAvatar
import java.net.URI
import telletix.entry.AttachmentEntry
import telletix.entry.FormMessageEntry
import telletix.entry.FormResponseEntry
import telletix.entry.FormResponseEntryForResult
import telletix.entry.RichLinkEntry
import telletix.entry.TextEntry
import telletix.entry.CarouselEntry
import telletix.entry.ListPickerEntry
import telletix.entry.QuickRepliesEntry
import telletix.entry.UnknownEntry
import app.telletix.animation.InboundFooter
import app.telletix.animation.OutboundFooter

/**
 * Callbacks are passed down unchanged except onRetry. Widgets receive a no-argument retry that
 * only shows CardMenu, and onRetry(entry) runs only when the user confirms in that menu. Any
 * render mode other than Existing draws nothing.
 */
@Composable
internal fun ComposedEntryContainer(
    entry: ConversationEntryWrapper.InboundMessageEntry,
    entryId: String?,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    onRetry: (ConversationEntryWrapper) -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
    openUrl: (String) -> Unit,
) {
    // Error Handling Menu
    var showCardMenu by remember { mutableStateOf(false) }
    // Marks whether this entry is the one identified by entryId, and each widget that takes an
    // entryId receives this flag. The comparison uses ==, so a null entryId equals only a null
    // entry id.
    val entryMatch = entryId == entry.entryId

    // Handle entry render mode
    when (entryRenderModeProvider(entry)) {
        EntryState.Existing -> {
            // showCardMenu is held with remember, so the menu stays open across recompositions
            // until it is dismissed or retried. Both actions set it back to false, and retry calls
            // onRetry(entry) first.
            if (showCardMenu) {
                CardMenu(
                    title = StringResources.cardMenuTitle,
                    description = StringResources.cardMenuDescription,
                    onDismiss = { showCardMenu = false },
                    onRetry = {
                        onRetry(entry)
                        showCardMenu = false
                    },
                    dismissLabel = StringResources.cardMenuDismiss,
                    retryLabel = StringResources.cardMenuRetry,
                )
            }

            // Only a locally sent entry with status Error qualifies for retry, and an
            // ExpectationFailedError is excluded, so such an entry gets no retry action. Any other
            // entry yields null here.
            val errorEntry = entry.takeIf {
                it.senderLocal &&
                        it.status == ConversationEntryStatus.Error &&
                        it.error !is NetworkError.ExpectationFailedError
            }
            // The doubled braces make let return a lambda rather than run it. onErrorRetry is
            // therefore either null or a function that opens the menu, and a null value means no
            // retry is offered.
            val onErrorRetry = errorEntry?.let { {
                showCardMenu = true
            } }

            // Body and footer are composed here so the quick-reply choices sit below the whole
            // message row, outside ComposedMessageContainer's avatar layout.
            GroupingEntryContainer(
                entry = entry,
                content = {
                    ComposedMessageContainer(
                        entry = entry,
                        onRetry = onErrorRetry,
                    ) {
                        RenderPayloadType(
                            entry = entry,
                            entryMatch = entryMatch,
                            onRetry = onErrorRetry,
                            onNavigate = onNavigate,
                            onSelection = onSelection,
                            openUrl = openUrl,
                        )
                    }
                },
                footer = {
                    RenderPayloadTypeFooter(
                        entry = entry,
                        onSelection = onSelection,
                    )
                })
        }

        else -> {
            /* no composable to render */
        }
    }
}

/**
 * Builds the avatar and footer from the entry and delegates to the internal overload. unread and
 * senderLocal default to the entry's own flags, but a caller can override them.
 */
@Composable
private fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    entry: ConversationEntryWrapper.InboundMessageEntry,
    onRetry: (() -> Unit)?,
    unread: Boolean = entry.unread,
    senderLocal: Boolean = entry.senderLocal,
    content: @Composable () -> Unit,
) {
    // The named avatar and footer arguments select the internal overload. The avatar's unread
    // marker shows only for inbound unread entries. The outbound footer gets onRetry, which is
    // null unless the entry failed.
    ComposedMessageContainer(
        modifier = modifier,
        unread = unread,
        senderLocal = senderLocal,
        avatar = {
            ParticipantAvatar(
                displayName = entry.displayName,
                role = entry.sender.toRoleType(),
                unread = !senderLocal && unread,
            )
        },
        footer = {
            if (senderLocal) {
                // Outgoing Message Footer
                OutboundFooter(
                    status = entry.status,
                    timeStamp = entry.timestamp,
                    error = entry.error,
                    onAction = onRetry,
                )
            } else {
                // Incoming Message Footer
                InboundFooter(
                    name = entry.displayName,
                    timestamp = entry.timestamp,
                )
            }
        },
        content = content,
    )
}

/**
 * Lays out one message row: the avatar for inbound entries, then the content, then an optional
 * footer row underneath. The footer is drawn only when unread is true; otherwise the row stands
 * alone.
 */
@Composable
internal fun ComposedMessageContainer(
    modifier: Modifier = Modifier,
    unread: Boolean,
    senderLocal: Boolean,
    avatar: @Composable () -> Unit,
    footer: @Composable () -> Unit,
    content: @Composable () -> Unit,
) {
    // Render Layout
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Bottom,
        horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small)
    ) {
        // Avatar
        if (!senderLocal) {
            // Outbound entries have no avatar, so their content starts at the row's edge.
            avatar()
        }
        // Content
        content()
    }
    // Footer, aligned with the content next to the avatar
    if (unread) {
        // The start padding equals the avatar width plus the row spacing. An inbound footer
        // therefore begins under the content rather than under the avatar, while an outbound
        // footer is pushed to the end.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = Dimens.IconDimens.iconLarge + Dimens.SpacingDimens.small,
                ),
            horizontalArrangement = if (senderLocal) Arrangement.End else Arrangement.Start,
        ) {
            footer()
        }
    }
}


@Composable
private fun GroupingEntryContainer(
    entry: ConversationEntryWrapper.InboundMessageEntry,
    content: @Composable () -> Unit,
    footer: @Composable () -> Unit,
) {
    // Unread entries get the larger gap below them, and all other entries get only a hairline gap.
    val bottomPadding = if (entry.unread) {
        Dimens.SpacingDimens.small
    } else {
        Dimens.SpacingDimens.hairline
    }
    Column(
        modifier = Modifier
            .padding(
                bottom = bottomPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny)
    ) {
        // Content
        content()
        // Footer
        footer()
    }
}

/**
 * Picks the widget in two steps: first by payload type, then, for message payloads, by the format
 * that messageContent returns. Inside the MessagePayload branch, payload is smart-cast, which is
 * what allows access to payload.reply for forms and choices.
 */
@Composable
private fun RenderPayloadType(
    entry: ConversationEntryWrapper.InboundMessageEntry,
    entryMatch: Boolean,
    onRetry: (() -> Unit)?,
    onNavigate: (TelleTixDestination) -> Unit,
    onSelection: (OptionItem) -> Unit,
    openUrl: (String) -> Unit,
) {
    when (val payload = entry.payload) {
        is EntryPayload.MessagePayload -> {
            when (val content = entry.messageContent()) {
                is StaticContentFormat.TextFormat -> {
                    TextEntry(
                        isSender = entry.senderLocal,
                        entryId = entryMatch,
                        text = content.text,
                        onRetry = onRetry,
                    )
                }

                is StaticContentFormat.AttachmentsFormat -> {
                    // A failed entry retries instead of opening the viewer
                    val navigateToAttachment = {
                        onRetry?.invoke() ?: onNavigate(
                            TelleTixDestination.RenveNor(
                                content.attachments.firstOrNull()?.id
                            )
                        )
                    }
                    // navigateToAttachment relies on the elvis operator. When onRetry is set,
                    // invoke returns Unit, which is non-null, so onNavigate is skipped. When
                    // onRetry is null, it opens RenveNor with the first attachment's id, or with
                    // null if attachments is empty.
                    AttachmentEntry(
                        senderLocal = entry.senderLocal,
                        entryId = entryMatch,
                        attachments = content.attachments,
                        content = content.text,
                        navigateToAttachment = navigateToAttachment,
                        onRetry = onRetry,
                    )
                }

                is StaticContentFormat.RichLinkFormat -> {
                    // link is null when the URL does not parse.
                    val link = runCatching { URI(content.linkItem.url).toURL() }.getOrNull()

                    // URI.toURL also throws for a relative URI or for a scheme with no URL
                    // handler. runCatching turns each of these failures into a null link, and
                    // RichLinkEntry receives that null as it is.
                    RichLinkEntry(
                        isSender = entry.senderLocal,
                        entryId = entryMatch,
                        title = content.linkItem.titleItem.title,
                        link = link,
                        imagePath = content.image.file,
                        onRetry = onRetry,
                        openUrl = openUrl,
                    )
                }

                is FormFormat.InputsFormat -> {
                    // Opening the form is offered only for an inbound form that has no reply yet.
                    // Example: an agent form with reply == null gets a handler that navigates to
                    // Form(entry.entryId). A sent or already answered form gets a null onClick.
                    val onOpenForm = if (!entry.senderLocal && payload.reply == null) {
                        { onNavigate(TelleTixDestination.Form(entry.entryId)) }
                    } else {
                        null
                    }
                    FormMessageEntry(
                        entryId = entryMatch,
                        title = content.message.title,
                        onClick = onOpenForm,
                    )
                }

                is FormResponseFormat.InputsFormResponseFormat -> {
                    // A submitted response shows its status, and it gets a retry action only when
                    // onErrorRetry was built for a failed entry.
                    FormResponseEntry(
                        entryId = entryMatch,
                        status = entry.status,
                        onRetry = onRetry,
                    )
                }

                is FormResponseFormat.ResultFormResponseFormat -> {
                    FormResponseEntryForResult(
                        entryId = entryMatch,
                        formResult = content.result,
                        onRetry = onRetry,
                    )
                }

                is ChoicesFormat.CarouselFormat -> {
                    // The carousel and the list picker receive payload.reply and onSelection but
                    // no retry callback.
                    CarouselEntry(
                        images = content.images,
                        optionItems = content.items,
                        message = payload.reply,
                        onSelection = onSelection,
                    )
                }

                is ChoicesFormat.DisplayableOptionsFormat -> {
                    ListPickerEntry(
                        isInbound = !entry.senderLocal,
                        title = content.text,
                        optionItems = content.optionItems,
                        message = payload.reply,
                        onSelection = onSelection,
                    )
                }

                is ChoicesFormat.QuickRepliesFormat -> {
                    // Only the quick-reply prompt text is drawn here, always styled as received
                    // and without retry. The choices themselves come from RenderPayloadTypeFooter.
                    TextEntry(
                        isSender = false,
                        entryId = entryMatch,
                        text = content.text,
                    )
                }

                is ChoicesResponseFormat.ChoicesResponseSelectionsFormat -> {
                    // Only the first selected option's title is shown. If nothing was selected or
                    // that title is null, this branch composes nothing, and the row holds no
                    // message widget.
                    val selectedTitle =
                        content.selectedOptions.firstOrNull()?.title
                    selectedTitle?.let { text ->
                        TextEntry(
                            isSender = entry.senderLocal,
                            entryId = entryMatch,
                            text = text,
                            onRetry = onRetry,
                        )
                    }

                }

                else -> {
                    // Any message format without a branch above falls back to UnknownEntry.
                    UnknownEntry(
                        senderLocal = entry.senderLocal,
                    )
                }
            }
        }

        is EntryPayload.UnknownEntryPayload -> {
            // Unknown payloads and every other non-message payload type render the same fallback
            // as unmatched message formats.
            UnknownEntry(
                senderLocal = entry.senderLocal,
            )
        }

        else -> {
            UnknownEntry(
                senderLocal = entry.senderLocal,
            )
        }
    }
}

/**
 * Draws content below the message row, and only quick-reply messages produce anything here, so all
 * other entries leave this slot empty. It uses the same payload and messageContent checks as
 * RenderPayloadType, whose quick-reply branch draws only the prompt text.
 */
@Composable
private fun RenderPayloadTypeFooter(
    entry: ConversationEntryWrapper.InboundMessageEntry,
    onSelection: (OptionItem) -> Unit,
) {
    when (val payload = entry.payload) {
        is EntryPayload.MessagePayload -> {
            when (val content = entry.messageContent()) {
                is ChoicesFormat.QuickRepliesFormat -> {
                    // Drawn in the grouping footer, below the message container rather than inside
                    // the avatar row; hidden once a reply exists.
                    QuickRepliesEntry(
                        optionItems = content.optionItems,
                        message = payload.reply,
                        onSelection = onSelection,
                    )
                }

                else -> {
                    /* no compose to render */
                }
            }
        }

        else -> {
            /* no compose to render */
        }
    }
}
