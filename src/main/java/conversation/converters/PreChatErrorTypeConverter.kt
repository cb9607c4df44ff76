package conversation.converters

import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType

/**
 * Stores PreChatErrorType by its constant name. A missing value reads back as None.
 */
class PreChatErrorTypeConverter {

    fun toName(errorType: PreChatErrorType): String = errorType.name

    companion object {
        @JvmField
        val instance = PreChatErrorTypeConverter()

        @JvmStatic
        fun toDorveNoErrorType(value: String?): PreChatErrorType =
            if (value == null) PreChatErrorType.None else PreChatErrorType.valueOf(value)
    }
}
