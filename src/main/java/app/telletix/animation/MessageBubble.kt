/*
 * Draws a chat message bubble. MessageBubble puts a Surface inside MessageContainer, which pushes
 * it to the end for local messages and to the start otherwise. The bubble shape uses
 * Dimens.spacing0 for the bottom corner on the sender's side. A bubble created highlighted starts
 * with the highlight colors and a thick border, then after two seconds fades border, background
 * and content color together over three seconds. Long-press opens a one-item menu that copies
 * menuLabel to the clipboard. MessageBubblePlaceholder reuses the same container and shape with a
 * shimmering box, and the color and padding helpers supply the defaults.
 */
package app.telletix.animation

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp
import messaging.StringResources
import theme.Dimens
import theme.chatColors
import ui.animation.shimmerBackground
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

/**
 * Core message bubble composable — wraps core bubble styling, padding, and contextual menu.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessageBubble(
    modifier: Modifier = Modifier,
    isLocal: Boolean, // if message is of primary sender
    colors: BubbleColors = if (isLocal) defaultOutboundColors() else defaultInboundColors(),
    header: @Composable (() -> Unit)? = null, //provide a header component if needed
    padding: PaddingValues = paddingOf(),
    spacing: Dp = Dimens.spacing0,
    menuLabel: String? = null, //provide a label if needed for context menu
    onClick: (() -> Unit)? = null, //click this bubble
    highlighted: Boolean = false, //highlight this bubble, fading back to the normal colors after a delay
    showTail: Boolean = true, //size the bubble row to its tallest child
    content: @Composable () -> Unit //Bubble contents
) {
    // Set by a long-press and cleared by the menu's dismiss callback, which also runs after a
    // copy.
    var showMenu by remember { mutableStateOf(false) }

    // Each Animatable is remembered without keys, so its start color is chosen from highlighted
    // and colors only on first composition; later changes to either do not reset it, and only the
    // fade in the effect below moves it.
    val borderColor = remember {
        Animatable(
            if (highlighted) colors.containerOutlineHighlightColor
            else colors.containerOutlineColor
        )
    }
    // Background fades the same way as the border, from containerHighlightColor to containerColor.
    val backgroundColor = remember {
        Animatable(
            if (highlighted) colors.containerHighlightColor
            else colors.containerColor
        )
    }
    // Passed to the Surface as contentColor, so text inside the bubble follows this fade.
    val contentsColor = remember {
        Animatable(
            if (highlighted) colors.contentHighlightColor
            else colors.contentColor
        )
    }

    // the border stays wider while it still shows the highlight color
    val borderWidth by animateDpAsState(
        targetValue = if (borderColor.value == colors.containerOutlineHighlightColor) Dimens.BorderDimens.borderWidthThick
        else Dimens.BorderDimens.borderWidth,
        label = "highlightAnimation"
    )

    // Keyed on Unit, this runs once while the bubble stays in composition. Example with
    // highlighted true: the highlight colors hold for 2000 ms, then the three tweens start
    // together and all reach the normal colors at about 5000 ms. As soon as the border leaves its
    // highlight color, borderWidth animates back to the thin width.
    LaunchedEffect(Unit) {
        if(highlighted){
            delay(2000)
            // async starts the three animations in the effect's scope so they run in parallel
            // rather than one after another; awaitAll holds the effect until all of them finish.
            listOf(
                async { borderColor.animateTo(colors.containerOutlineColor, animationSpec = tween(durationMillis = 3000))},
                async { backgroundColor.animateTo(colors.containerColor, animationSpec = tween(durationMillis = 3000))},
                async { contentsColor.animateTo(colors.contentColor, animationSpec = tween(durationMillis = 3000))}
            ).awaitAll()
        }
    }

    // MessageContainer supplies the side alignment and the wide margin on the opposite side; the
    // caller's modifier applies only to the Surface.
    MessageContainer(isLocal) {
        // combinedClickable is installed even when onClick is null, so the bubble always takes
        // long-presses. Indication null removes the press ripple, and the remembered interaction
        // source keeps one instance across recompositions.
        Surface(
            modifier = modifier
                .combinedClickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onLongClick = { showMenu = true },
                    onClick = { onClick?.invoke() },
                ),
            shape = getShape(isLocal),
            color = backgroundColor.value,
            contentColor = contentsColor.value,
            border = BorderStroke(borderWidth, borderColor.value),
        ) {
            // Composed inside the Surface so the dropdown anchors to the bubble.
            MessageBubbleContextualMenu(
                expanded = showMenu,
                label = menuLabel,
                onDismissRequest = { showMenu = false },
            )
            // With showTail, the row takes the tallest child's max intrinsic height, and children
            // are centered vertically within it; spacing separates header from content.
            Row(
                modifier = if (showTail) Modifier.height(IntrinsicSize.Max) else Modifier,
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header sizes to its own content, so one that fills its width leaves the content room.
                header?.let {
                    Box(modifier = Modifier.width(IntrinsicSize.Min)) { it.invoke() }
                }
                // Padding wraps only the content; the header gets no padding here.
                Box(modifier = Modifier.padding(padding)) {
                    content()
                }
            }
        }
    }
}

/**
 * Long-press menu that copies the label to the clipboard; shown only when a label is given.
 */
@Composable
private fun MessageBubbleContextualMenu(
    expanded: Boolean,
    label: String?,
    onDismissRequest: () -> Unit
) {
    // With no label nothing is composed, so a long-press has no visible effect.
    if (label != null) {
        // Read during composition because the clipboard comes from a composition local, which
        // cannot be read inside the click lambda.
        val clipboardManager = LocalClipboardManager.current
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
            modifier = Modifier.padding(Dimens.spacing0),
        ){
            // Copying writes the label as an AnnotatedString and then dismisses, which resets
            // showMenu in MessageBubble.
            DropdownMenuItem(
                text = {
                    Text(
                        text = stringResource(StringResources.copy)
                    )
                },
                onClick = {
                    clipboardManager.setText(AnnotatedString(label))
                    onDismissRequest()
                },
            )
        }
    }
}

/**
 * Skeleton of a bubble at a fixed width and height, with a shimmer in the sender side's
 * placeholder color and the same shape as a real bubble.
 */
@Composable
fun MessageBubblePlaceholder(
    isLocal: Boolean,
    width: Dp,
    height: Dp
) {
    // colorDr picks the outbound or inbound placeholder color from the theme.
    val colorDr = when (isLocal) {
        true -> MaterialTheme.chatColors.placeholder.placeholderOutbound
        false -> MaterialTheme.chatColors.placeholder.placeholderInbound
    }

    // Same container as MessageBubble, so the placeholder lines up on the same side with the same
    // margin.
    return MessageContainer (isLocal){
        Box(modifier = Modifier
            .size(width, height)
            .shimmerBackground(
                color = colorDr,
                shape = getShape(isLocal),
            ))
    }
}

/**
 * Wraps the core bubble with alignment & padding based on sender
 */
@Composable
private fun MessageContainer(
    isLocal: Boolean,
    content: @Composable RowScope.() -> Unit
) {
    // Example for isLocal true: start padding is Dimens.SpacingDimens.large, end is
    // Dimens.spacing0, and children are pushed to the end; an inbound bubble gets the mirror
    // image. Bottom alignment lines up children of different heights along their bottom edge.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = if (isLocal) Dimens.SpacingDimens.large else Dimens.spacing0,
                end = if (isLocal) Dimens.spacing0 else Dimens.SpacingDimens.large
            ),
        horizontalArrangement = if (isLocal) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {
        content()
    }
}

/**
 * Inbound defaults read the theme's chat colors. The leading colors default to other parameters,
 * so overriding containerHighlightColor or contentColor also changes containerLeadingColor or
 * containerLeadingOutlineColor unless those are passed too.
 */
@Composable
fun defaultInboundColors(
    containerColor: Color = MaterialTheme.chatColors.bubble.inboundContainer,
    containerHighlightColor: Color = MaterialTheme.chatColors.bubble.inboundHighlight,
    containerOutlineColor: Color = MaterialTheme.chatColors.outline.inboundOutline,
    containerOutlineHighlightColor: Color = MaterialTheme.chatColors.outline.inboundOutlineHighlight,
    contentColor: Color = MaterialTheme.chatColors.bubble.inboundContent,
    containerLeadingColor: Color = containerHighlightColor,
    containerLeadingOutlineColor: Color = contentColor,
    disabledContainerColor: Color = MaterialTheme.chatColors.state.inboundDisabled,
    disabledContentColor: Color = MaterialTheme.chatColors.state.inboundDisabledContent,
    contentHighlightColor: Color = MaterialTheme.chatColors.state.inboundContentHighlight

): BubbleColors = BubbleColors(
    containerColor = containerColor,
    containerHighlightColor = containerHighlightColor,
    containerOutlineColor = containerOutlineColor,
    containerOutlineHighlightColor = containerOutlineHighlightColor,
    contentColor = contentColor,
    containerLeadingColor = containerLeadingColor,
    containerLeadingOutlineColor = containerLeadingOutlineColor,
    disabledContentColor = disabledContentColor,
    disabledContainerColor = disabledContainerColor,
    contentHighlightColor = contentHighlightColor
)
/**
 * Outbound defaults pass only six colors; the outline and leading colors are not passed, so
 * BubbleColors' own parameter defaults apply to them.
 */
@Composable
fun defaultOutboundColors(
    containerColor: Color = MaterialTheme.chatColors.bubble.outboundContainer,
    containerHighlightColor: Color = MaterialTheme.chatColors.bubble.outboundHighlight,
    contentColor: Color = MaterialTheme.chatColors.bubble.outboundContent,
    disabledContainerColor: Color = MaterialTheme.chatColors.state.outboundDisabled,
    disabledContentColor: Color = MaterialTheme.chatColors.state.outboundDisabledContent,
    contentHighlightColor: Color = MaterialTheme.chatColors.state.outboundContentHighlight
): BubbleColors = BubbleColors(
    containerColor = containerColor,
    containerHighlightColor = containerHighlightColor,
    contentColor = contentColor,
    disabledContainerColor = disabledContainerColor,
    disabledContentColor = disabledContentColor,
    contentHighlightColor = contentHighlightColor,
)
// the bottom corner on the sender's side stays small
private fun getShape(isLocal: Boolean) = when (isLocal) {
    // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart, so a local bubble uses
    // spacing0 for bottomEnd.
    true -> RoundedCornerShape(Dimens.PaddingDimens.md, Dimens.PaddingDimens.md, Dimens.spacing0, Dimens.PaddingDimens.md)
    // An inbound bubble uses spacing0 for bottomStart instead.
    false -> RoundedCornerShape(Dimens.PaddingDimens.md, Dimens.PaddingDimens.md, Dimens.PaddingDimens.md, Dimens.spacing0)
}

/**
 * Builds PaddingValues with Dimens.SpacingDimens.small on every side unless overridden; for
 * example, paddingOf(top = x) keeps the other three sides small.
 */
fun paddingOf(
    start: Dp = Dimens.SpacingDimens.small,
    top: Dp = Dimens.SpacingDimens.small,
    end: Dp = Dimens.SpacingDimens.small,
    bottom: Dp = Dimens.SpacingDimens.small,
): PaddingValues = PaddingValues(
    start = start, top = top, end = end, bottom = bottom
)
