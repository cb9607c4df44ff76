package cardmenu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import coil.compose.AsyncImage
import java.io.File
import theme.Dimens
import theme.branding

/** The colours of an [EntryCard]: its background, its border, and the border when selected or highlighted. */
@Immutable
class EntryCardColors(
    val containerColor: Color,
    val contentColor: Color,
    val borderColor: Color,
    val selectedBorderColor: Color,
)

/** The default [EntryCard] colours, from the card branding. */
@Composable
fun entryCardColors(): EntryCardColors {
    val common = MaterialTheme.branding.common
    return EntryCardColors(
        containerColor = common.cardBackground,
        contentColor = common.cardHeadlineText,
        borderColor = common.inputBorder,
        selectedBorderColor = MaterialTheme.branding.carousel.carouselSelectedHighlight,
    )
}

/**
 * A feed card (rich links, carousel items). It is clickable only when [onClick] is given, reads
 * [accessibilityLabel] as one node, and draws a thicker border when [isSelected] or
 * [isHighlighted]; [hasAction] only matters together with [onClick].
 */
@Composable
fun EntryCard(
    onClick: (() -> Unit)?,
    isSelected: Boolean,
    hasAction: Boolean,
    isHighlighted: Boolean,
    accessibilityLabel: String,
    colors: EntryCardColors,
    padding: PaddingValues,
    content: @Composable () -> Unit,
) {
    val emphasised = isSelected || isHighlighted
    val border = BorderStroke(
        if (emphasised) Dimens.BorderDimens.borderWidthThick else Dimens.BorderDimens.borderWidth,
        if (emphasised) colors.selectedBorderColor else colors.borderColor,
    )
    val modifier = Modifier.semantics(mergeDescendants = true) { contentDescription = accessibilityLabel }
    val cardColors = CardDefaults.outlinedCardColors(
        containerColor = colors.containerColor,
        contentColor = colors.contentColor,
    )
    val shape = RoundedCornerShape(Dimens.RadiusDimens.medium)
    if (onClick != null && hasAction) {
        OutlinedCard(onClick = onClick, modifier = modifier, shape = shape, colors = cardColors, border = border) {
            Box(Modifier.padding(padding)) { content() }
        }
    } else {
        OutlinedCard(modifier = modifier, shape = shape, colors = cardColors, border = border) {
            Box(Modifier.padding(padding)) { content() }
        }
    }
}

/** An image file, cropped to fill [modifier]'s bounds. */
@Composable
fun FileImage(modifier: Modifier = Modifier, file: File) {
    AsyncImage(model = file, contentDescription = null, modifier = modifier, contentScale = ContentScale.Crop)
}
