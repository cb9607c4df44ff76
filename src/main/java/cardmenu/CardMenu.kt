package cardmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import theme.Dimens
import theme.chatTheme

/**
 * A card holding a column of menu rows ([cardMenuItem], [CardMenuItem]). [elevated] lifts the card
 * with a shadow.
 */
@Composable
fun CardMenu(
    modifier: Modifier = Modifier,
    elevated: Boolean = false,
    colors: CardColors = CardDefaults.cardColors(containerColor = MaterialTheme.chatTheme.colors.surface),
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        colors = colors,
        elevation = if (elevated) CardDefaults.elevatedCardElevation() else CardDefaults.cardElevation(),
        content = content,
    )
}

/**
 * A confirmation card in a dialog: [title] and [description], then a [retryLabel] row running
 * [onRetry] and a [dismissLabel] row running [onDismiss]. Dismissing the dialog also runs
 * [onDismiss].
 */
@Composable
fun CardMenu(
    @StringRes title: Int,
    @StringRes description: Int,
    onDismiss: () -> Unit,
    onRetry: () -> Unit,
    @StringRes dismissLabel: Int,
    @StringRes retryLabel: Int,
) {
    Dialog(onDismissRequest = onDismiss) {
        CardMenu(elevated = true) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(Dimens.SpacingDimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(title),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.chatTheme.colors.onSurface,
                )
                Text(
                    text = stringResource(description),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.chatTheme.colors.onSurface,
                    textAlign = TextAlign.Center,
                )
            }
            HorizontalDivider(color = MaterialTheme.chatTheme.colors.divider)
            cardMenuItem(message = stringResource(retryLabel), onTriggerAction = onRetry, showDivider = true)
            cardMenuItem(message = stringResource(dismissLabel), onTriggerAction = onDismiss)
        }
    }
}

/**
 * One text row of a [CardMenu]; [showDivider] draws a line under it.
 */
@Composable
fun cardMenuItem(
    message: String,
    onTriggerAction: () -> Unit,
    showDivider: Boolean = false,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
) {
    CardMenuItem(
        title = message,
        onClick = onTriggerAction,
        isLast = !showDivider,
        textStyle = textStyle,
    )
}

/**
 * A [CardMenu] row with an icon and a text, both from resources; the icon is described by
 * [actionDescriptionId].
 */
@Composable
fun cardMenuItemFromResource(
    @StringRes messageId: Int,
    @DrawableRes iconId: Int,
    @StringRes actionDescriptionId: Int,
    showDivider: Boolean = false,
    onTriggerAction: () -> Unit,
) {
    Column {
        TextButton(
            onClick = onTriggerAction,
            modifier = Modifier.fillMaxWidth(),
            colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.chatTheme.colors.onSurface),
        ) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.SpacingDimens.small),
                horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.medium),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(iconId),
                    contentDescription = stringResource(actionDescriptionId),
                    modifier = Modifier.size(Dimens.IconDimens.iconMedium),
                    tint = Color.Unspecified,
                )
                Text(text = stringResource(messageId), style = MaterialTheme.typography.titleMedium)
            }
        }
        if (showDivider) {
            HorizontalDivider(color = MaterialTheme.chatTheme.colors.divider)
        }
    }
}

/**
 * A [CardMenu] row: [title] as a full-width text button. Every row but the last ([isLast]) is
 * followed by a divider in [dividerColor].
 */
@Composable
fun CardMenuItem(
    title: String,
    onClick: () -> Unit,
    isLast: Boolean = false,
    textAlign: TextAlign = TextAlign.Center,
    textStyle: TextStyle = MaterialTheme.typography.titleMedium,
    colors: ButtonColors = ButtonDefaults.textButtonColors(
        containerColor = MaterialTheme.chatTheme.colors.surface,
        contentColor = MaterialTheme.chatTheme.colors.accent,
    ),
    dividerColor: Color = MaterialTheme.chatTheme.colors.divider,
) {
    Column {
        TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth(), colors = colors) {
            Text(text = title, modifier = Modifier.fillMaxWidth(), textAlign = textAlign, style = textStyle)
        }
        if (!isLast) {
            HorizontalDivider(color = dividerColor)
        }
    }
}
