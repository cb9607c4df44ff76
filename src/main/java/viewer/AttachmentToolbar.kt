/*
 * Draws a full-width row whose first button navigates to the TelleTix destination with a null
 * argument. The save and share buttons appear only when the attachment has a file, so a null asset
 * or a null file leaves just that first button. Saving goes through PermissionRequest, which
 * receives the write-storage permission below API level 29 (Android Q) and null from then on; its
 * action saves the file in a coroutine from the remembered scope and then shows the saved message.
 * Sharing hands the same file to the share extension directly.
 */
package viewer

import android.Manifest
import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.chat.extensions.saveMedia
import app.chat.extensions.shareFile
import app.renvenor.AttachmentBottomActionBarSingletons
import cardmenu.PermissionRequest
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import kotlinx.coroutines.launch
import messaging.R

/**
 * The attachment viewer's bottom bar: back to the feed, and for an attachment with a local file,
 * save it (asking for the storage permission below Android 10) and share it.
 */
@Composable
internal fun AttachmentToolbar(
    fileAsset: FileAsset?,
    onNavigate: (TelleTixDestination) -> Unit,
    showSnackBar: (String) -> Unit,
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val file = fileAsset?.file
    // Both messages are resolved here because stringResource is composable and cannot be called
    // from the click lambdas or the coroutine below.
    val permissionMessage = stringResource(R.string.attachmentStoragePermissionMessage)
    val savedMessage = stringResource(R.string.attachmentSavedMessage)
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconButton(
            onClick = { onNavigate(TelleTixDestination.TelleTix(null)) },
            content = AttachmentBottomActionBarSingletons.leadingActionIcon,
        )
        if (file != null) {
            PermissionRequest(
                permission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) Manifest.permission.WRITE_EXTERNAL_STORAGE else null,
                snackBarMessage = { showSnackBar(permissionMessage) },
                snackbarAction = {
                    scope.launch {
                        // The coroutine belongs to rememberCoroutineScope, so it is cancelled if
                        // the toolbar leaves composition; the saved message is shown only after
                        // saveMedia returns.
                        context.saveMedia(file)
                        showSnackBar(savedMessage)
                    }
                },
                content = AttachmentBottomActionBarSingletons.saveFileButtonContent,
            )
            IconButton(
                onClick = { context.shareFile(file) },
                content = AttachmentBottomActionBarSingletons.trailingActionIcon,
            )
        }
    }
}
