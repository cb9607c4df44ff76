/*
 * Draws the header of the pre-chat form: a large icon over one line of text, centred in a
 * full-width column. The dorveNo branding tokens supply both the icon tint and the text colour.
 * The view mode changes only the text; the icon is the same in every mode.
 */
package ui.dorveno.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chat.extensions.tintIfVectorOf
import dorveno.DorveNoViewMode
import resources.R
import theme.Dimens
import theme.branding
import theme.chatIcons

/**
 * The top of the pre-chat form: its icon and a line saying what the form is for, or, on the
 * receipt, that these are the submitted details.
 */
@Composable
internal fun DorveNoHeader(viewMode: DorveNoViewMode) {
    // Reads the dorveNo token group from the branding tokens provided by the enclosing ChatTheme.
    val branding = MaterialTheme.branding.dorveNo
    val icon = MaterialTheme.chatIcons.dorveNoCard
    Column(
        modifier = Modifier.fillMaxWidth().padding(vertical = Dimens.SpacingDimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // contentDescription is null, so accessibility services skip the icon and announce only
        // the text below it.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.IconDimens.iconLarge),
            tint = branding.dorvenoButton.tintIfVectorOf(icon),
        )
        // Only SubmissionReceipt selects the receipt header; every other view mode shows the
        // default header string.
        Text(
            text = stringResource(
                if (viewMode == DorveNoViewMode.SubmissionReceipt) R.string.dorveno_receipt_header else R.string.dorveno_header
            ),
            modifier = Modifier.padding(top = Dimens.SpacingDimens.small),
            color = branding.dorvenoText,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}
