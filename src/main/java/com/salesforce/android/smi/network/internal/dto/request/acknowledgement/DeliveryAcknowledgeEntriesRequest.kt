package com.salesforce.android.smi.network.internal.dto.request.acknowledgement

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload

/**
 * The body of a delivery acknowledgement: one payload per entry delivered.
 */
internal data class DeliveryAcknowledgeEntriesRequest(
    val acknowledgementEntries: List<EntryPayload.AcknowledgeDeliveryPayload>,
)
