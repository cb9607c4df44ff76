/*
 * Holds a reusable composable lambda, scoped to RowScope so it can be passed as button content. It
 * draws one string resource with small padding and titleMedium typography.
 */
package ui.dorveno.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import messaging.R
import theme.Dimens

internal object DorveNoButtonComposables {
    // Content of the pre-chat submit button.
    val dorveNoButtonContent: @Composable RowScope.() -> Unit = {
        Text(
            stringResource(R.string.buttonIcon),
            Modifier.padding(Dimens.SpacingDimens.small),
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
