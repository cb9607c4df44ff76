/*
 * Shows a dialog menu anchored to the bottom of the screen with three ways to attach content: the
 * photo library, the camera and PDF files. Each way returns content URIs through
 * onAttachmentsUpdated. BottomSheetMenu creates every picker launcher before it checks showDialog.
 * Each menu item calls onDismiss as soon as it launches a picker, so the launchers must outlive
 * the dialog. Each item first asks runIfWithinLimit whether any slots remain. The camera path
 * chains a permission request into TakePicture, passing the target URI through saved state.
 */
package bottomsheet

import android.Manifest
import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider

import app.chat.extensions.createNewPhotoUri

import cardmenu.CardMenu
import cardmenu.cardMenuItem
import cardmenu.cardMenuItemFromResource

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset

import messaging.StringResources

import theme.Dimens

import kotlinx.coroutines.launch

@Composable
fun BottomSheetMenu(
    showDialog: Boolean,
    attachmentLimit: Int,
    onDismiss: () -> Unit,
    onAttachmentsUpdated: (List<Uri>) -> Unit,
    dialogProperties: DialogProperties = DialogProperties(usePlatformDefaultWidth = false),
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // attachmentLimit is treated as the number already used, so the result is the number of free
    // slots: 3 used gives 2, 7 gives -2 and is raised to 0, -1 gives 6 and is cut to 5.
    val maxSelection = 5
    val actualMaxSelection = (maxSelection - attachmentLimit).coerceIn(0, maxSelection)

    // GetMultipleContents has no item cap, so the result is trimmed here: picking 4 PDFs with 2
    // free slots reports only the first 2.
    val multipleFileLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetMultipleContents(),
        onResult = { uris -> scope.launch { onAttachmentsUpdated(uris.take(actualMaxSelection)) } },
    )

    // The contract follows the free slots: 1 uses the single picker, 2 to 5 use the multi picker
    // capped at that count, and 0 leaves no launcher at all.
    val singleFileLauncher = if (actualMaxSelection == 1) {
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia(),
            onResult = { uri -> scope.launch { onAttachmentsUpdated(listOfNotNull(uri)) } },
        )
    } else if (actualMaxSelection in 2..maxSelection) {
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickMultipleVisualMedia(actualMaxSelection),
            onResult = { uris -> scope.launch { onAttachmentsUpdated(uris) } },
        )
    } else {
        null
    }

    // TakePicture reports only success, so the target URI must be kept here. rememberSaveable
    // restores it if the activity is recreated while the camera app is in front.
    var photoUri: Uri? by rememberSaveable { mutableStateOf(null) }
    val cameraLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { done ->
            if (done) {
                scope.launch {
                    onAttachmentsUpdated(listOfNotNull(photoUri))
                    // Cleared after reporting so that a later capture cannot send the same URI
                    // again.
                    photoUri = null
                }
            }
        },
    )
    val cameraPermissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { granted ->
            if (granted) {
                scope.launch {
                    // The URI is stored before the camera starts so that the result callback above
                    // can read it.
                    val uri = createNewPhotoUri(context)
                    photoUri = uri
                    cameraLauncher.launch(uri)
                }
            }
        },
    )

    // The launchers above stay registered while this is false, so results from a picker opened by
    // a now dismissed menu are still delivered.
    if (showDialog) {
        BottomDialogContainer(dialogProperties = dialogProperties, onDismiss = onDismiss) {
            cardMenuItemFromResource(
                messageId = StringResources.photoLibrary,
                iconId = BottomSheetMenuIcons.galleryIcon,
                actionDescriptionId = BottomSheetMenuIcons.galleryDescription,
                onTriggerAction = {
                    runIfWithinLimit(context, actualMaxSelection) {
                        // The request limits the gallery to images. The safe call does nothing
                        // when no launcher exists, which happens only with zero free slots, a case
                        // runIfWithinLimit already rejects.
                        singleFileLauncher?.launch(
                            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                        )
                    }
                    onDismiss()
                },
            )
            cardMenuItemFromResource(
                messageId = StringResources.camera,
                iconId = BottomSheetMenuIcons.cameraIcon,
                actionDescriptionId = BottomSheetMenuIcons.cameraDescription,
                onTriggerAction = {
                    runIfWithinLimit(context, actualMaxSelection) {
                        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                    onDismiss()
                },
            )
            cardMenuItemFromResource(
                messageId = StringResources.file,
                iconId = BottomSheetMenuIcons.fileIcon,
                actionDescriptionId = BottomSheetMenuIcons.fileDescription,
                showDivider = true,
                onTriggerAction = {
                    runIfWithinLimit(context, actualMaxSelection) {
                        // Only the PDF MIME type is offered, so the file picker shows PDFs alone.
                        multipleFileLauncher.launch(FileAsset.PdfAsset.PdfMimeType.PDF.value)
                    }
                    onDismiss()
                },
            )
        }
    }
}

@Composable
private fun BottomDialogContainer(
    dialogProperties: DialogProperties,
    onDismiss: () -> Unit,
    content: @Composable ColumnScope.() -> Unit,
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = dialogProperties,
    ) {
        val view = LocalView.current
        // A dialog's content view has a DialogWindowProvider parent, and through it the dim behind
        // the dialog is lowered. If the cast fails, the default dim stays.
        val dialogWindowProvider: DialogWindowProvider? = view.parent as? DialogWindowProvider
        dialogWindowProvider?.window
            ?.setDimAmount(0.2f)
        // Filling the width and aligning to the bottom centre keeps the cards at the lower edge.
        // This only spans the screen when usePlatformDefaultWidth is false, as in the default
        // properties.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(all = Dimens.SpacingDimens.small),
            contentAlignment = Alignment.BottomCenter,
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.small),
            ) {
                // The caller's items go in one card and the dismiss action in its own card below
                // it.
                CardMenu(content = content)
                CardMenu {
                    cardMenuItem(
                        message = stringResource(StringResources.dismiss),
                        onTriggerAction = onDismiss,
                        showDivider = true,
                        textStyle = MaterialTheme.typography.titleLarge,
                    )
                }
            }
        }
    }
}

// Runs the action while attachments may still be added, otherwise tells the user the limit is reached.
private fun runIfWithinLimit(context: Context, attachmentLimit: Int, onAllowed: () -> Unit) {
    // Because the free-slot count passed in is already limited to 0 to 5, only 0 fails this check
    // and shows the toast.
    val canAdd = attachmentLimit in 1..5
    if (canAdd) {
        onAllowed()
    } else {
        Toast.makeText(
            context,
            context.getString(StringResources.attachmentLimitReached),
            Toast.LENGTH_SHORT,
        ).show()
    }
}
