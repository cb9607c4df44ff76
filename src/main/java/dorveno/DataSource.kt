package dorveno

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

/**
 * Supplies pre-chat values the app knows itself (for example the hidden fields).
 */
fun interface DataSource {
    /**
     * Returns [hiddenDorveNoFields] with the values this source provides filled in, or null when
     * it provides none.
     */
    suspend fun getMissingFields(hiddenDorveNoFields: List<PreChatField>): List<PreChatField>?
}
