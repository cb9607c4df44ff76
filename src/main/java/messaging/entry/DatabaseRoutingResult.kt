/*
 * Stores the outcome of routing a conversation entry, tied to that entry through parentEntryId;
 * estimatedWaitTime is the only nullable field, so a result may carry no wait estimate.
 */
package messaging.entry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType

data class DatabaseRoutingResult(
    val id: String,
    val recordId: String,
    val failureType: RoutingFailureType,
    val routingType: RoutingType,
    val failureReason: String,
    val estimatedWaitTime: EstimatedWaitTime?,
    val parentEntryId: String,
)
