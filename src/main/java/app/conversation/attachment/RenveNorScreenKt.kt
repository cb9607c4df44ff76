package app.conversation.attachment

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.renvenor.PdfPager
import viewer.fileViewport

@Composable
internal fun RenveNorRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: FileAssetProvider,
    onNavigate: (TelleTixDestination) -> Unit = globalState::navigate,
    onClose: () -> Unit = { globalState.navigate(TelleTixDestination.TelleTix(null)) },
    attachmentId: String? = backStackEntry.arguments?.getString("attachmentId"),
    fileAssetCarouselViewModel: FileAssetCarouselViewModel =
        viewModel(
            factory =
                object : ViewModelProvider.Factory {
                    // The factory ignores modelClass and always builds a
                    // FileAssetCarouselViewModel, so the cast holds only for that type.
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
    val currentPage by fileAssetCarouselViewModel.currentPage.collectAsStateWithLifecycle()
    val attachments by fileAssetCarouselViewModel.attachments.collectAsStateWithLifecycle()
    // An empty list renders nothing, so the pager is never built with zero pages.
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
    // initialPage is read only when the state is first created, so later changes to currentPage do
    // not move the pager. The page count is re-read from the list on each call.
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
            Column(
                // Any drag gesture on the screen closes the viewer.
                modifier = m_2.f(Modifier.pointerInput(Unit) { u.l_2.h(this) { _, _ -> onClose() } }),
                verticalArrangement = x.b_2.a.b(),
                horizontalAlignment = c1.c_2.a.g(),
            ) {
                AttachmentPager(
                    pagerState = pagerState,
                    attachments = attachmentList,
                    onTap = { toggleImmersiveMode() },
                )
                // The toolbar is hidden in immersive mode. If the pager index falls outside the
                // list, getOrNull passes null instead of throwing.
                if (!isImmersive) {
                    AttachmentToolbar(
                        attachmentList.getOrNull(pagerState.w()),
                        onNavigate,
                        contentPadding,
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
    // This one flag is shared by every page, so the last page to report a settle position decides
    // whether the pager can swipe.
    var isPagerEnabled by remember { mutableStateOf(true) }

    HorizontalPager(
        state = pagerState,
        modifier = m_2.h(Modifier).weight(1f),
        userScrollEnabled = isPagerEnabled,
        reverseLayout = true,
    ) { page ->
        val attachment = attachments[page]
        // A page whose asset has no file stays blank, but it still counts towards the page count
        // and keeps its slot.
        val file = attachment.file ?: return@HorizontalPager

        when (attachment) {
            is FileAsset.PdfAsset -> {
                // Swiping between pages is allowed only when the page reports exactly 1.0f. Any
                // other value keeps horizontal drags with the page content.
                PdfPager(
                    file = file,
                    onSettle = { settlePosition ->
                        isPagerEnabled = settlePosition == 1.0f
                    },
                    onTap = onTap,
                    contentDescription = "${attachment.mimeType} ${attachment.id}",
                )
            }
            else -> {
                fileViewport(
                    file = file,
                    onSettle = { settlePosition ->
                        isPagerEnabled = settlePosition == 1.0f
                    },
                    onTap = onTap,
                    contentDescription = "${attachment.mimeType} $page",
                )
            }
        }
    }
}
