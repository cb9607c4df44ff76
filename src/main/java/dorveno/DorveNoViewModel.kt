package dorveno

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

import java.util.logging.Level
import java.util.logging.Logger

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * View model for the pre-chat screen.
 *
 * @param remoteConfiguration remote configuration data source.
 * @param conversation conversation data source.
 * @param dorveNoViewMode form display mode.
 * @param dorveNoFieldValueProvider injector for form field values.
 * @param submitForm form submission handler.
 */
internal class DorveNoViewModel(
    remoteConfiguration: Flow<Result<RemoteConfiguration>>,
    conversation: Flow<Result<Conversation>>,
    dorveNoViewMode: DorveNoViewMode,
    dorveNoFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)?,
    private val submitForm: () -> Unit
) : ViewModel() {

    // Fields of the first pre-chat form in the remote configuration
    private val dorveNoFields = remoteConfiguration.map { it.data?.forms?.firstOrNull()?.formFields ?: emptyList() }.stateIn(
        scope = viewModelScope,
        initialValue = emptyList(),
        started = SharingStarted.WhileSubscribed()
    )

    /**
     * This is null when the configuration has no data or no terms, and formFields then drops it.
     */
    private val termsAndConditions = remoteConfiguration.map { it.data?.termsAndConditions }.stateIn(
        scope = viewModelScope,
        initialValue = null,
        started = SharingStarted.WhileSubscribed()
    )

    // DorveNo fields for ended conversations
    private val endedConversationFields = conversation
        .map { result ->
            result.data?.dorveNoFields?.filterNot(PreChatField::isHidden)?.plus(result.data?.termsAndConditions)
                ?.filterNotNull()
        }
        .filterNotNull()

    private val logger: Logger = Logger.getLogger(TAG)

    private val _submitted = MutableStateFlow(false)

    /**
     * Form fields submission status.
     */
    val submitted: StateFlow<Boolean> = _submitted.asStateFlow()

    /**
     * formFields picks its source once from the constructor argument, not from this flow.
     */
    private val viewMode = MutableStateFlow(dorveNoViewMode)

    /**
     * Pre-chat view mode.
     */
    val viewModeState: StateFlow<DorveNoViewMode> = this.viewMode.asStateFlow()

    /**
     * Form fields.
     */
    val formFields: StateFlow<List<FormField>> =
        when (dorveNoViewMode) {
            // The value provider sees only non-hidden fields. Terms are appended after its output
            // and dropped when null.
            DorveNoViewMode.ConversationStart, DorveNoViewMode.SessionStart -> combine(dorveNoFields, termsAndConditions) { fields, terms ->
                // Show non-hidden fields for available conversations
                val visibleFields = fields.filterNot(PreChatField::isHidden)
                (dorveNoFieldValueProvider?.invoke(visibleFields) ?: visibleFields).plus(terms).filterNotNull()
            }
            // Receipt fields come from the conversation and skip dorveNoFieldValueProvider.
            // Results without data are dropped, so the list stays empty until the conversation
            // supplies fields.
            DorveNoViewMode.SubmissionReceipt -> endedConversationFields
        }.stateIn(
            scope = viewModelScope,
            initialValue = emptyList(),
            started = SharingStarted.WhileSubscribed()
        )

    /**
     * On an empty list, all() is true, so this holds while formFields still has its initial empty
     * value.
     */
    private val areFieldsValid: Boolean
        get() = formFields.value.all { it.isValid }

    /**
     * Invokes form submit callback when found all fields valid and logs a message when some field is invalid.
     */
    fun submit() {
        // This only reads validity. It does not set errorType, which validateForm does.
        if (areFieldsValid) {
            submitForm()
        } else {
            logger.log(Level.INFO, "Form has not been submitted because one or more of its fields are invalid.")
        }
    }

    /**
     * Sets the form fields submission status as true and sets the errorType property for every field,
     * using the property's validate method.
     */
    fun validateForm() {
        // This is set before errors are assigned. Nothing shown resets it to false.
        _submitted.value = true
        // errorType is written on the field objects held in formFields.value, so the change is
        // visible to every holder of those objects.
        formFields.value.forEach { field ->
            field.errorType = field.validate()
        }
    }

    companion object {
        private val TAG = DorveNoViewModel::class.java.name
    }
}
