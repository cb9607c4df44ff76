/*
 * Shows a conversation transcript as a PDF, with controls to save or share it. The route builds a
 * view model from the global state, starts one transcript load with the localized title, and
 * passes the collected result to the content. The content switches between a loading indicator, an
 * unavailable message and the PDF pager with a footer. Back presses and the scaffold's back button
 * open an exit confirmation dialog instead of leaving right away, and only confirming it calls
 * onExit.
 */
package ui.transcriptviewer

import android.Manifest
import android.os.Build
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cardmenu.ConfirmationDialog
import cardmenu.ConfirmationDialogColors
import cardmenu.LoadingIndicator
import cardmenu.PermissionRequest
import cardmenu.ScreenScaffoldWithTitle
import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import messaging.StringResources
import messaging.inapp.SMIGlobalState
import theme.Dimens
import theme.chatColors
import theme.chatIcons
import app.renvenor.PdfPager
import app.chat.extensions.shareFile
import app.chat.extensions.saveMedia
import app.chat.extensions.tintIfVectorOf
import java.io.File
import kotlinx.coroutines.launch

/**
 * Entry point for the transcript destination; onExit defaults to popping the back stack through
 * the global state's navigation.
 */
@Composable
fun TranscriptViewerRoute(
    globalState: SMIGlobalState,
    onExit: () -> Unit = { globalState.navigateTo(TelleTixDestination.PopBackStack) }
) {
    val context = LocalContext.current
    // viewModel() reuses an existing instance from the current ViewModelStoreOwner, so this
    // factory only runs when none exists yet; the cast is needed because create is generic over T.
    val viewModel = viewModel<TranscriptViewerViewModel>(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return TranscriptViewerViewModel(globalState) as T
            }
        }
    )
    // Collection pauses while the lifecycle is below STARTED, so the UI only reacts to results
    // while visible.
    val result by viewModel.resultFlow.collectAsStateWithLifecycle()
    // Resolved here because stringResource can only be called from a composable, not inside the
    // effect's coroutine.
    val title = stringResource(StringResources.transcriptTitle)
    // Keyed on Unit, so the load starts once when the route enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadTranscript(context, title)
    }
    TranscriptViewerContent(
        result = result,
        onExit = onExit
    )
}

/**
 * Stateless about the transcript itself: everything it shows comes from result, and only the
 * dialog visibility is local state.
 */
@Composable
private fun TranscriptViewerContent(result: Result<File>, onExit: () -> Unit) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // True while the exit dialog is shown; while it is set, the dialog replaces the whole screen
    // body.
    var backButtonConfirmationDialogState by remember { mutableStateOf(false) }
    // Toggles rather than sets, so a back press while the dialog is open hides it again.
    val showBackConfirmDialog = { backButtonConfirmationDialogState = !backButtonConfirmationDialogState }
    // Enabled unconditionally, so system back never leaves directly; it always goes through the
    // dialog toggle.
    BackHandler(true) { showBackConfirmDialog() }
    ScreenScaffoldWithTitle(
        title = stringResource(id = StringResources.transcriptTitle),
        onBack = showBackConfirmDialog,
        containerColor = MaterialTheme.chatColors.screen.background
    ) { contentPadding, showMessage ->
        if (backButtonConfirmationDialogState) {
            // The confirm-labelled button is wired to onDismissRequest, which calls onExit, while
            // the dismiss-labelled cancel button only clears the dialog flag and keeps the user on
            // the screen.
            ConfirmationDialog(
                modifier = Modifier.padding(contentPadding),
                headline = stringResource(StringResources.exitDialogTitle),
                titleText = stringResource(StringResources.exitDialogText),
                cancelButtonText = stringResource(StringResources.exitDialogDismiss),
                dismissButtonText = stringResource(StringResources.exitDialogConfirm),
                onDismissRequest = onExit,
                onCancelRequest = { backButtonConfirmationDialogState = false },
                colors = ConfirmationDialogColors(
                    containerColor = MaterialTheme.chatColors.screen.background,
                    headerTextColor = MaterialTheme.chatColors.screen.primaryText,
                    headerIconColor = MaterialTheme.chatColors.screen.secondaryText,
                    dismissButtonContainerColor = MaterialTheme.chatColors.screen.confirmButton,
                    dismissButtonContentColor = MaterialTheme.chatColors.screen.confirmText,
                    cancelButtonContentColor = MaterialTheme.chatColors.screen.dismissText,
                    cancelButtonContainerColor = MaterialTheme.chatColors.screen.dismissButton,
                )
            )
        } else {
            // Loading is centred, Success is stacked from the top so the pager and footer fill the
            // column, and Empty, Error and any other result are spread evenly.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding),
                verticalArrangement = when (result) {
                    is Result.Loading -> Arrangement.Center
                    is Result.Success -> Arrangement.Top
                    else -> Arrangement.SpaceEvenly
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Empty and Error share one message, so the user sees no difference between having
                // no transcript and a failed load.
                when (result) {
                    is Result.Empty, is Result.Error -> Text(
                        text = stringResource(StringResources.transcriptUnavailable),
                        color = MaterialTheme.chatColors.screen.primaryText,
                        textAlign = TextAlign.Center
                    )

                    is Result.Loading -> LoadingIndicator(
                        modifier = Modifier.padding(Dimens.SpacingDimens.medium),
                        color = MaterialTheme.chatColors.screen.loadingIndicator,
                        trackColor = MaterialTheme.chatColors.screen.loadingTrack
                    )

                    is Result.Success -> {
                        // Weight 1f gives the pager all height left after the footer row is
                        // measured, keeping the footer pinned at the bottom.
                        PdfPager(
                            modifier = Modifier.weight(1f),
                            file = result.data
                        )

                        // Icons are aligned to the end, so download comes before share from left
                        // to right.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .background(MaterialTheme.chatColors.common.footerBackground),
                            horizontalArrangement = Arrangement.End,
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Writing to shared storage needs a runtime permission only before Android 10.
                            val permission = when {
                                Build.VERSION.SDK_INT < 29 -> Manifest.permission.WRITE_EXTERNAL_STORAGE
                                else -> null
                            }

                            // Shown through the scaffold's message callback when the permission
                            // flow asks for a message.
                            val message = stringResource(StringResources.storagePermissionMessage)
                            // Despite the name, this is the confirmation text shown after the file
                            // has been saved.
                            val actionLabel = stringResource(StringResources.transcriptSavedMessage)
                            val snackBarMessage = { showMessage(message) }
                            // Saving runs in the coroutine scope remembered by this composition,
                            // so the work is cancelled if the content leaves composition; the
                            // saved message is shown only after saveMedia returns.
                            val snackbarAction: () -> Unit = {
                                scope.launch {
                                    context.saveMedia(result.data)
                                    showMessage(actionLabel)
                                }
                            }

                            // On Android 10 and later the permission argument is null, so no
                            // runtime storage permission string is passed.
                            PermissionRequest(
                                permission = permission,
                                snackBarMessage = snackBarMessage,
                                snackbarAction = snackbarAction,
                                content = {
                                    IconButton(onClick = onClick) {
                                        Icon(MaterialTheme.chatIcons.download, contentDescription = null)
                                    }
                                }
                            )

                            // The same text is used as the share prompt and as the share icon's
                            // accessibility description.
                            val shareText = stringResource(StringResources.shareTranscript)
                            // Shares the same file the pager shows, taken from the successful
                            // result.
                            val shareAction = { context.shareFile(result.data, shareText) }
                            IconButton(onClick = shareAction) {
                                // The tint is derived through tintIfVectorOf with the share icon,
                                // so the icon type decides how the common icon tint is applied.
                                Icon(
                                    MaterialTheme.chatIcons.share,
                                    contentDescription = shareText,
                                    tint = MaterialTheme.chatColors.common.iconTint
                                        .tintIfVectorOf(MaterialTheme.chatIcons.share)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
