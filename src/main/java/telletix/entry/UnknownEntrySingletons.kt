/*
 * Holds ready-made composable lambdas for an unsupported entry: a full-width banner with an error
 * icon, and two wrappers around UnknownEntry. As object properties, each lambda is built once and
 * the same instance is returned on every access.
 */
package telletix.entry

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.chat.extensions.tintIfVectorOf
import messaging.StringResources
import theme.Dimens
import theme.chatColors
import theme.chatIcons

/**
 * Composable lambdas shared by the unknown entry: the centred icon, and the entry sent locally and remotely.
 */
internal object UnknownEntrySingletons {
    val iconContent: @Composable () -> Unit = {
        Box(
            modifier = Modifier
                .background(MaterialTheme.chatColors.neutral.entryBackground)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The icon gets a description from StringResources, so screen readers can announce it,
            // and the same error icon is passed to tintIfVectorOf with the accent icon colour.
            Icon(
                MaterialTheme.chatIcons.error,
                stringResource(StringResources.unknownEntryDescription),
                Modifier.padding(Dimens.SpacingDimens.small),
                tintIfVectorOf(
                    MaterialTheme.chatColors.accent.icon,
                    MaterialTheme.chatIcons.error
                )
            )
        }
    }
    /**
     * Only the Boolean passed to UnknownEntry differs between this and remoteEntry.
     */
    val localEntry: @Composable () -> Unit = {
        UnknownEntry(true)
    }
    val remoteEntry: @Composable () -> Unit = {
        UnknownEntry(false)
    }
}
