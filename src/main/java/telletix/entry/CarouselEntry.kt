/*
 * Shows a horizontally paged carousel of option cards, each with an optional image, a title, an
 * optional subtitle and one action button, followed by a row of page indicator dots. CarouselEntry
 * reads the selected option id from the message's content and opens the pager on the card that
 * holds it. It builds one CarouselCardItem per option, and each card splits into CarouselImage and
 * CarouselTextColumn. The PagerState is shared between the pager and IndicatorDots, so swiping
 * updates the dots and tapping a dot scrolls the pager. Tapping a card's button passes its first
 * interaction item to onSelection, and once a message is present every button is disabled.
 */
package telletix.entry

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ElevatedCard
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import coil.compose.AsyncImage
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesResponseFormat
import messaging.StringResources
import theme.Dimens
import theme.chatIcons
import theme.chatTheme
import app.chat.extensions.tintIfVectorOf
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Renders the carousel for the given option items; images are matched to cards by id, and message
 * marks which card is selected when its content is a selections format.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun CarouselEntry(
    modifier: Modifier = Modifier,
    images: List<FileAsset.ImageAsset>,
    optionItems: List<TitleItem.TitleItemWithInteractions>,
    message: Message?,
    onSelection: (OptionItem) -> Unit,
    selectedColor: Color = MaterialTheme.chatTheme.colors.selectedIndicator,
    unselectedColor: Color = MaterialTheme.chatTheme.colors.unselectedIndicator,
    dotSize: Dp = 11.dp
) {
    // Only the first selected option counts. With no message, no selections content or no selected
    // options, the start page is 0. When a selected id matches no card's interaction items,
    // indexOfFirst yields -1 and coerceAtLeast turns it into 0 as well. Example: an id found in
    // the third card gives page 2.
    val selectedOptionId = (message?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions?.firstOrNull()?.optionId
    // Page of the card holding the selected option; -1 when no card holds it
    val focusedIndex = selectedOptionId
        ?.let { selectedOptionId ->
            optionItems.indexOfFirst { choiceItem ->
                choiceItem.interactionItems.indexOfFirst { interactionItem ->
                    selectedOptionId == interactionItem.optionId
                } != -1
            }
        }?.coerceAtLeast(0) ?: 0
    // Scope tied to this composition; it is handed to the dots so their click handlers can launch
    // the suspending scroll.
    val coroutineScope = rememberCoroutineScope()
    // The page count is read from optionItems.size through the lambda, so an empty list gives a
    // pager with no pages.
    val pagerState = rememberPagerState(
        initialPage = focusedIndex
    ) {
        optionItems.size
    }
    // The fixed width holds both the pager and the dots, and each card is narrower and padded
    // inside it.
    Column(modifier = Modifier.width(Dimens.SizeDimens.size256)) {
        Row(
            modifier = modifier
                .fillMaxWidth()
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = modifier.weight(1f)
            ) { page ->
                val scale = (1.0f - abs(pagerState.currentPage - page + pagerState.currentPageOffsetFraction)) * 0.25f + 0.75f
                // The scale computed above shrinks a page by a quarter for each page of distance
                // from the visible position, counting the drag fraction. With current page 2 at
                // offset 0, page 2 gets scale 1 and page 3 gets 0.75; at offset 0.5, page 3 gets 1
                // - 0.25*0.5 = 0.875. Pages four or more away get a scale of zero or below, so
                // alpha is clamped to 0..1, which hides them.
                Box(
                    modifier = modifier
                        .graphicsLayer {
                            scaleX = scale
                            scaleY = scale
                        }
                        .alpha(scale.coerceIn(0f, 1f))
                        .clip(RoundedCornerShape(Dimens.PaddingDimens.md))
                ) {
                    // A card whose title is a TitleImageItem looks up the image with the same id;
                    // for other title kinds the cast yields null and the id is compared with null.
                    // When nothing matches, the card shows a placeholder.
                    val currentCardImage = images.firstOrNull { image ->
                        image.id == (optionItems[page].titleItem as? TitleItem.TitleImageItem)?.imageId
                    }
                    // The same message goes to every card, and each card works out on its own
                    // whether it holds the selection.
                    CarouselCardItem(Dimens.PaddingDimens.md, modifier, currentCardImage, optionItems[page], onSelection, message)
                }
            }
        }

        // Gets the same pagerState as the pager, so the dots and the pager stay in step.
        IndicatorDots(modifier, optionItems, pagerState, selectedColor, unselectedColor, dotSize, coroutineScope)
    }
}

/**
 * Draws one dot per option item, filled with selectedColor for the pager's current page and with
 * unselectedColor for every other page.
 */
@Composable
private fun IndicatorDots(
    modifier : Modifier,
    optionItems: List<TitleItem.TitleItemWithInteractions>,
    pagerState : PagerState,
    selectedColor : Color,
    unselectedColor : Color,
    dotSize : Dp,
    coroutineScope: CoroutineScope
) {
    // Indicator Dot Row
    Row(
        modifier
            .wrapContentHeight()
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Center
    ) {
        // Here it is the page index; reading currentPage from the shared state moves the
        // highlighted dot as the pager settles on a new page.
        optionItems.indices.forEach {
            val color =
                if (pagerState.currentPage == it) selectedColor else unselectedColor
            Box(
                modifier = modifier
                    .padding(Dimens.SpacingDimens.hairline)
                    .clip(CircleShape)
                    .size(dotSize)
                    .background(color)
                    .clickable {
                        // animateScrollToPage is a suspend function while the click handler is
                        // not, so the call runs in the scope passed down from CarouselEntry.
                        coroutineScope.launch {
                            pagerState.animateScrollToPage(it)
                        }
                    }
            )
        }
    }
}

/**
 * Builds one fixed-size card. A selected card gets a thick border in the selected colour and other
 * cards a zero-width transparent one, so both paths use the same rounded shape as the card.
 */
@Composable
private fun CarouselCardItem(
    cornerRadius: Dp,
    modifier: Modifier,
    image: FileAsset.ImageAsset?,
    titleItem: TitleItem.TitleItemWithInteractions,
    onSelection: (OptionItem) -> Unit,
    selectedOption: Message?
) {
    // Same extraction as in CarouselEntry: only the first selected option id is considered, and it
    // is null when the message or its selections are absent.
    val selectedOptionId = (selectedOption?.content as? ChoicesResponseFormat.ChoicesResponseSelectionsFormat)
        ?.selectedOptions?.firstOrNull()?.optionId
    // True when any of this card's interaction items carries the selected id.
    val isSelected =
        titleItem.interactionItems.indexOfFirst { selectedOptionId == it.optionId } != -1
    val borderWidth = if (isSelected) Dimens.BorderDimens.borderWidthThick else Dimens.spacing0
    val borderColor = if (isSelected) MaterialTheme.chatTheme.colors.selectedBorder else Color.Transparent
    ElevatedCard(
        modifier = Modifier
            .width(Dimens.SizeDimens.size240)
            .height(Dimens.SizeDimens.size350)
            .padding(Dimens.SpacingDimens.small)
            .border(borderWidth, borderColor, RoundedCornerShape(cornerRadius)),
        shape = RoundedCornerShape(cornerRadius),
        colors = CardDefaults.elevatedCardColors(containerColor = MaterialTheme.chatTheme.colors.surface),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = Dimens.SpacingDimens.tiny),
    ) {
        // Image
        CarouselImage(modifier, image, isSelected)

        // Texts
        CarouselTextColumn(titleItem, modifier, onSelection, selectedOption)
    }
}

/**
 * Fills the top 60 percent of the card with the image over an onSurface background, dimmed to
 * alpha 0.2 when selected. A tinted placeholder icon is drawn instead when there is no image.
 */
@Composable
private fun CarouselImage(
    modifier : Modifier,
    image : FileAsset.ImageAsset?,
    isSelected : Boolean
) {
    val onSurfaceColor = MaterialTheme.chatTheme.colors.onSurface
    Box(
        modifier = modifier
            .background(onSurfaceColor)
            .fillMaxHeight(0.6f)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // When image or its file is null, let yields null and the elvis branch draws the
        // placeholder.
        image?.file?.let { file ->
            AsyncImage(
                model = file,
                contentDescription = stringResource(StringResources.carouselImageDescription),
                modifier = modifier
                    .fillMaxWidth(),
                contentScale = ContentScale.Crop,
                alpha = if (isSelected) 0.2f else 1f
            )
        }
            ?: Icon(
                painter = MaterialTheme.chatIcons.placeholderImage,
                contentDescription = stringResource(StringResources.carouselImagePlaceholder),
                modifier = Modifier.size(Dimens.IconDimens.avatarSize),
                tint = MaterialTheme.chatTheme.colors.disabled.tintIfVectorOf(MaterialTheme.chatIcons.placeholderImage)
            )
        // Drawn after the image inside a centred Box, so the check mark sits over the middle of
        // the dimmed image.
        if (isSelected) {
            Icon(
                painter = MaterialTheme.chatIcons.check,
                contentDescription = stringResource(StringResources.carouselSelectedIndicator),
                modifier = Modifier
                    .size(Dimens.IconDimens.iconSmall)
                    .background(MaterialTheme.chatTheme.colors.selectedIconBackground, CircleShape)
                    .padding(Dimens.SpacingDimens.tiny),
                tint = MaterialTheme.chatTheme.colors.selectedIcon.tintIfVectorOf(MaterialTheme.chatIcons.check)
            )
        }
    }
}

/**
 * Fills the rest of the card with the title and subtitle, placed above a single action button.
 */
@Composable
private fun CarouselTextColumn(
    titleItem: TitleItem.TitleItemWithInteractions,
    modifier: Modifier,
    onSelection: (OptionItem) -> Unit,
    selectedOption: Message?
) {
    Column(
        modifier
            .fillMaxSize()
            .padding(
                start = Dimens.SpacingDimens.small,
                top = Dimens.SpacingDimens.small,
                end = Dimens.SpacingDimens.small
            ),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Weight 1 takes all the height the button leaves free. Together with SpaceBetween, this
        // keeps the button at the bottom and centres the texts in the remaining space.
        Column(
            modifier = Modifier
                .weight(1f, fill = true),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = titleItem.titleItem.title,
                modifier = modifier.padding(bottom = Dimens.SpacingDimens.hairline),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.titleSmall
            )
            // The subtitle is drawn only when present and is cut to three lines with an ellipsis;
            // the title is cut to one.
            titleItem.titleItem.subTitle?.let { subtitleText ->
                Text(
                    text = subtitleText,
                    modifier = modifier,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // Only the first interaction item becomes a button, and cards without interaction items
        // show none. The button is enabled only while selectedOption is null, so any message,
        // whatever its content, turns off the buttons on every card.
        titleItem.interactionItems.firstOrNull()?.let { primaryCta ->
            TextButton(
                onClick = { onSelection(primaryCta) },
                modifier = modifier,
                enabled = selectedOption == null
            ) {
                // The text colour follows the same null check as enabled and switches to the
                // disabled colour once a message exists.
                Text(
                    text = primaryCta.titleItem.title,
                    color = if (selectedOption == null) MaterialTheme.chatTheme.colors.primary else MaterialTheme.chatTheme.colors.disabled,
                    textAlign = TextAlign.Center,
                    maxLines = 1
                )
            }
        }
    }
}
