package entity

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import java.util.UUID

/**
 * A row of DatabaseDorveNoField, keyed by (name, conversationId): a pre-chat field with the user's
 * input. display is embedded: its display text is the "display" column.
 */
data class DatabaseDorveNoField(
    val name: String,
    val order: Int,
    val display: PreChatLabels,
    val type: PreChatFieldType,
    val required: Boolean,
    val maxLength: Int,
    val userInput: String,
    val errorType: PreChatErrorType,
    val isHidden: Boolean = false,
    val conversationId: UUID,
)
