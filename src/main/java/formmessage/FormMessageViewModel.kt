/*
 * Drives a multi-section form taken from a chat entry. Safe casts narrow the entry to its form
 * sections, a StateFlow holds the current position as an index-and-section pair, and progress is
 * derived from that index. All navigation enters through onNavigate, which moves between sections,
 * toggles the leave dialog, or runs the submit callback followed by the dismiss callback.
 */
package formmessage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.FormFormat
import form.section.ui.FormNavigationAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import chat.feed.ChatItem

internal class FormMessageViewModel(
    telleTixEntry: ChatItem,
    private val submitForm: () -> Unit,
    private val dismissForm: () -> Unit
) : ViewModel() {
    companion object

    /**
     * Any entry that is not an inbound message with a form payload yields null here, leaving no
     * sections, an empty title and a current section of (0, null).
     */
    private val formMessage = ((telleTixEntry as? ChatItem.ConversationEntryWrapper.InboundMessageEntry)
        ?.payload as? EntryPayload.MessagePayload)?.abstractMessage as? Message.FormMessage

    private val inputsFormat = formMessage?.content as? FormFormat.InputsFormat
    private val sections = inputsFormat?.sections
    /**
     * With no sections this is 0, and an empty list gives -1; progress treats both as a
     * single-step form.
     */
    private val lastIndex = sections?.size?.minus(1) ?: 0
    val title = inputsFormat?.formTitle?.title.orEmpty()

    private val currentSectionState = MutableStateFlow(
        value = 0 to (sections?.firstOrNull())
    )
    val currentSection: StateFlow<Pair<Int, InputSection?>> = currentSectionState.asStateFlow()

    private val leaveDialogVisibleState = MutableStateFlow(false)
    val leaveDialogVisible: StateFlow<Boolean> = leaveDialogVisibleState.asStateFlow()

    /**
     * Example: with four sections, index 2 gives 2 / 3 ≈ 0.67 and the last index gives 1.0, while
     * one section or none gives 0. The eager start makes the value track the index from
     * construction on.
     */
    val progress: StateFlow<Float> = currentSection.transformLatest { (index, _) ->
        emit(if (lastIndex <= 0) 0f else index / lastIndex.toFloat())
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0f
    )

    private fun hideLeaveDialog() {
        leaveDialogVisibleState.value = false
    }

    private fun requestLeave() {
        // A second Leave while the dialog is already open counts as confirmation and dismisses the
        // form.
        if (leaveDialogVisibleState.value) {
            dismissForm()
        } else {
            leaveDialogVisibleState.value = true
        }
    }

    private fun goNext() {
        val currentSection = currentSectionState.value.second as? InputSection.SingleInputSection

        // A section may name the input id of the section to jump to. For example, at index 1 with
        // a next id matching the input at index 3, the form skips to 3. When nothing matches,
        // indexOfFirst returns -1, which is dropped.
        val expectSectionIndex = currentSection
            ?.nextSectionInputId
            ?.takeIf { currentSection != null && sections != null }
            ?.let { nextSectionInputId ->
                sections?.indexOfFirst {
                    (it as? InputSection.SingleInputSection)
                        ?.input
                        ?.id == nextSectionInputId
                }?.takeIf { it >= 0 }
            }

        // Without a next-section id, or with one that matches no section, step forward one,
        // clamped so Next on the last section stays there.
        val nextIndex = expectSectionIndex ?: run {
            (currentSectionState.value.first + 1).takeUnless { it > lastIndex } ?: lastIndex
        }

        currentSectionState.value = nextIndex  to sections?.getOrNull(nextIndex)
    }

    private fun goBack() {
        // Back on the first section is treated as leaving, so it opens the exit dialog or, if that
        // is already open, dismisses the form.
        if(currentSectionState.value.first == 0) {
            requestLeave()
            return
        }
        val nextIndex = (currentSectionState.value.first - 1).coerceAtLeast(0)
        currentSectionState.value = nextIndex  to sections?.getOrNull(nextIndex)
    }

    private fun submit() {
        // Submission starts before dismissal, matching the provider's contract that
        // buildEntryState runs before the form is dismissed; the returned Job is not awaited.
        submitForm()
        dismissForm()
    }

    fun onNavigate(direction: FormNavigationAction) {
        when(direction) {
            FormNavigationAction.Next -> goNext()
            FormNavigationAction.Back -> goBack()
            FormNavigationAction.Submit -> submit()
            FormNavigationAction.Leave -> requestLeave()
            FormNavigationAction.CancelLeave -> hideLeaveDialog()
        }
    }
}
