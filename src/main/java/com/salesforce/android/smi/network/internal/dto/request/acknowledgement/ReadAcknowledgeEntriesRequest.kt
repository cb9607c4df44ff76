package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload

/**
 * The body of a read acknowledgement: one payload per entry read.
 */
internal data class ReadAcknowledgeEntriesRequest(
    val acknowledgementEntries: List<EntryPayload.AcknowledgeReadPayload>,
)
