package app.conversation.attachment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * The attachments the viewer pages through, and the page of [attachmentId] among them (the first
 * page when it is not there).
 */
internal class FileAssetCarouselViewModel(
    attachmentId: String?,
    attachments: Flow<List<FileAsset>>,
) : ViewModel() {
    val attachments: StateFlow<List<FileAsset>> =
        attachments.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val currentPage: StateFlow<Int> =
        this.attachments.map { list -> list.indexOfFirst { it.id == attachmentId }.coerceAtLeast(0) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}
