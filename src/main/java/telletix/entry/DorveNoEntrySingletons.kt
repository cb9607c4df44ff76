package telletix.entry

import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import resources.R
import theme.chatColors

/**
 * Composable lambdas used by the pre-chat entry.
 */
internal object DorveNoEntrySingletons {
    /**
     * Pre-chat label text, limited to a maximum width.
     */
    val dorveNoLabelLambda: @Composable () -> Unit = {
        Text(
            modifier = Modifier.widthIn(max = 125.dp),
            text = stringResource(R.string.pre_chat_label),
            style = MaterialTheme.typography.b(),
            color = MaterialTheme.chatColors.text.secondary,
        )
    }

    /**
     * Pre-chat entry with a no-op action.
     */
    val dorveNoButtonLambda: @Composable () -> Unit = {
        DorveNoBubbleEntry({})
    }
}
