package app.conversation.update

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import java.util.UUID

/**
 * To record the terms & condition settings and if the checkbox is checked.
 * @property identifier the conversation identifier.
 * @property isTermsAndConditionsEnabled the terms & condition is configured.
 * @property isTermsAndConditionsRequired the terms & condition field is required.
 * @property label the terms & condition label.
 * @property isChecked the terms & condition checkbox state.
 * @property errorType the terms & condition error type.
 */
data class ConversationTermsAndConditionsUpdate(
    val identifier: UUID,
    val isTermsAndConditionsEnabled: Boolean,
    val isTermsAndConditionsRequired: Boolean?,
    val label: String?,
    val isChecked: Boolean,
    val errorType: PreChatErrorType,
)
