/*
 * Shows a full-screen, swipeable viewer for a conversation's file attachments. RenveNorRoute
 * builds a FileAssetCarouselViewModel from the "attachmentId" navigation argument and the shared
 * provider's fileAssets. It collects the model's page and attachment list, and renders
 * RenveNorScreen only when the list is non-empty. RenveNorScreen starts a pager at that page
 * inside ImmersibleScreen: a tap toggles immersive mode, which hides the toolbar, and a drag
 * closes the screen. AttachmentPager draws each page as a PDF pager or a generic file viewport,
 * and blocks swiping while the shown content is not at scale 1.0.
 */
package app.conversation.attachment

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import cardmenu.ImmersibleScreen
import messaging.inapp.SMIGlobalState
import style.ScreenType
import viewer.AttachmentToolbar
import app.renvenor.FileViewport
import app.renvenor.PdfPager

/**
 * attachmentId may be null when the back-stack entry carries no such argument. viewModel() uses
 * the factory only when no instance exists yet in the store, so the captured attachmentId and
 * fileAssets take effect only at that first creation.
 */
@Composable
internal fun RenveNorRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: FileAssetProvider,
    onNavigate: (TelleTixDestination) -> Unit = globalState::navigateTo,
    onClose: () -> Unit = { globalState.navigateTo(TelleTixDestination.TelleTix(null)) },
    attachmentId: String? = backStackEntry.arguments?.getString("attachmentId"),
    fileAssetCarouselViewModel: FileAssetCarouselViewModel =
        viewModel(
            factory =
                object : ViewModelProvider.Factory {
                    // The factory ignores modelClass and returns a FileAssetCarouselViewModel for
                    // any requested class, so the cast is unchecked.
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T {
                        return FileAssetCarouselViewModel(
                            attachmentId = attachmentId,
                            attachments = sharedViewModel.fileAssets,
                        ) as T
                    }
                },
        ),
) {
    // Both flows are collected only while the lifecycle is at least STARTED.
    val currentPage by fileAssetCarouselViewModel.currentPage.collectAsStateWithLifecycle()
    val attachments by fileAssetCarouselViewModel.attachments.collectAsStateWithLifecycle()
    // An empty list becomes null, so no pager with zero pages is ever built and the screen renders
    // nothing.
    attachments.ifEmpty { null }?.let {
        RenveNorScreen(
            currentPage = currentPage,
            attachmentList = it,
            onClose = onClose,
            onNavigate = onNavigate,
        )
    }
}

@Composable
internal fun RenveNorScreen(
    currentPage: Int,
    attachmentList: List<FileAsset>,
    onClose: () -> Unit,
    onNavigate: (TelleTixDestination) -> Unit,
) {
    // initialPage applies only when the pager state is first created, so a later change to
    // currentPage does not move the pager.
    val pagerState =
        rememberPagerState(
            initialPage = currentPage,
            pageCount = { attachmentList.size },
        )
    ImmersibleScreen(
        ScreenType.RenveNor,
        onClose,
        {
            val isImmersive = isImmersiveMode()
            // pointerInput keyed on Unit keeps one gesture coroutine across recompositions.
            Column(
                // Any drag gesture on the screen closes the viewer.
                modifier = Modifier.pointerInput(Unit) { detectDragGestures { _, _ -> onClose() } }.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AttachmentPager(
                    pagerState = pagerState,
                    attachments = attachmentList,
                    onTap = { toggleImmersiveMode() },
                )
                // getOrNull passes null to the toolbar instead of throwing if currentPage falls
                // outside the list.
                if (!isImmersive) {
                    AttachmentToolbar(
                        attachmentList.getOrNull(pagerState.currentPage),
                        onNavigate,
                        showSnackBar,
                    )
                }
            }
        },
    )
}

@Composable
private fun ColumnScope.AttachmentPager(
    pagerState: PagerState,
    attachments: List<FileAsset>,
    onTap: () -> Unit,
) {
    // One flag serves every page. A page reporting 2.0 turns swiping off, and it turns back on
    // only when a page reports exactly 1.0f.
    var isPagerEnabled by remember { mutableStateOf(true) }

    // With reverseLayout, page 0 sits at the end of the row, so later pages lie in the opposite
    // direction from the default layout.
    HorizontalPager(
        state = pagerState,
        modifier = Modifier.fillMaxWidth().weight(1f),
        userScrollEnabled = isPagerEnabled,
        reverseLayout = true,
    ) { page ->
        val attachment = attachments[page]
        // An attachment with no file still counts as a page but renders as an empty page.
        val file = attachment.file ?: return@HorizontalPager

        when (attachment) {
            is FileAsset.PdfAsset -> {
                // PDF pages are labelled by mimeType and attachment id, while other files use
                // mimeType and the page index.
                PdfPager(
                    file = file,
                    onValueChanged = { settlePosition ->
                        isPagerEnabled = settlePosition == 1.0f
                    },
                    onInteraction = onTap,
                    label = "${attachment.mimeType} ${attachment.id}",
                )
            }
            else -> {
                FileViewport(
                    file = file,
                    onZoomChanged = { settlePosition ->
                        isPagerEnabled = settlePosition == 1.0f
                    },
                    onClick = onTap,
                    contentDescription = "${attachment.mimeType} $page",
                )
            }
        }
    }
}
