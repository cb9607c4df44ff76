package cardmenu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import theme.Dimens
import theme.chatIcons

/** The colours of a [ConfirmationDialog]. */
@Immutable
class ConfirmationDialogColors(
    val containerColor: Color,
    val headerTextColor: Color,
    val headerIconColor: Color,
    val dismissButtonContainerColor: Color,
    val dismissButtonContentColor: Color,
    val cancelButtonContentColor: Color,
    val cancelButtonContainerColor: Color,
)

/**
 * A "leave this screen?" card shown in place of the screen's content: a warning icon, [headline]
 * and [titleText], then [dismissButtonText] (leave, [onDismissRequest]) and [cancelButtonText]
 * (stay, [onCancelRequest]).
 */
@Composable
fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    headline: String,
    titleText: String,
    cancelButtonText: String,
    dismissButtonText: String,
    onDismissRequest: () -> Unit,
    onCancelRequest: () -> Unit,
    colors: ConfirmationDialogColors,
) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Card(
            modifier = Modifier.padding(Dimens.SpacingDimens.large),
            colors = CardDefaults.cardColors(containerColor = colors.containerColor),
        ) {
            Column(
                modifier = Modifier.padding(Dimens.SpacingDimens.large),
                verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Icon(
                    painter = MaterialTheme.chatIcons.error,
                    contentDescription = null,
                    modifier = Modifier.size(Dimens.IconDimens.iconMedium),
                    tint = colors.headerIconColor,
                )
                Text(
                    text = headline,
                    color = colors.headerTextColor,
                    style = MaterialTheme.typography.titleMedium,
                    textAlign = TextAlign.Center,
                )
                Text(
                    text = titleText,
                    color = colors.headerTextColor,
                    style = MaterialTheme.typography.bodyMedium,
                    textAlign = TextAlign.Center,
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small, Alignment.End),
                ) {
                    TextButton(
                        onClick = onCancelRequest,
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = colors.cancelButtonContainerColor,
                            contentColor = colors.cancelButtonContentColor,
                        ),
                    ) { Text(cancelButtonText) }
                    TextButton(
                        onClick = onDismissRequest,
                        colors = ButtonDefaults.textButtonColors(
                            containerColor = colors.dismissButtonContainerColor,
                            contentColor = colors.dismissButtonContentColor,
                        ),
                    ) { Text(dismissButtonText) }
                }
            }
        }
    }
}
