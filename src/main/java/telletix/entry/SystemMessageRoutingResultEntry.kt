/*
 * Turns a routing result payload into the system message shown in the chat feed. The outer when on
 * the failure type chooses between a failure message and the normal outcome. For normal outcomes,
 * the routing type chooses between an estimated-wait-time notice and a transfer page break, and
 * several combinations render nothing. The private helpers build the strings from string resources
 * and ChatDateFormatter.
 */
package telletix.entry

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.telletix.animation.PageBreak
import chat.feed.ChatDateFormatter
import theme.chatColors
import ui.R

@Composable
fun SystemMessageRoutingResultEntry(
    routingResultPayload: EntryPayload.RoutingResultPayload,
    initialTime: Long,
    // Wraps the routing failure message
    horizontalControls: @Composable (content: @Composable () -> Unit) -> Unit = { it() }
) {
    val routingType = routingResultPayload.routingType
    val failureType = routingResultPayload.failureType
    val failureReason = routingResultPayload.failureReason
    val ewtAvailable = routingResultPayload.isEwtAvailable
    val estimatedWaitTime = routingResultPayload.estimatedWaitTime
    // Only SubmissionError, RoutingError and Cancelled count as failures; None and Unknown fall
    // through to the routing type, and any other failure type renders nothing.
    when (failureType) {
        RoutingFailureType.SubmissionError, RoutingFailureType.RoutingError, RoutingFailureType.Cancelled -> {
            horizontalControls {
                // Only the failure message goes through horizontalControls; the wait-time and
                // transfer entries are drawn unwrapped.
                SystemMessageTextEntry(routingFailureMessage(failureReason))
            }
        }
        RoutingFailureType.None, RoutingFailureType.Unknown -> {
            when (routingType) {
                RoutingType.Initial -> {
                    // An initial routing without an available wait time renders nothing.
                    if (ewtAvailable) {
                        SystemMessageTextEntry(
                            stringResource(id = R.string.estimated_wait_time_title),
                            estimatedWaitTimeMessage(estimatedWaitTime)
                        )
                    }
                }
                // initialTime supplies the clock time printed in the transfer line.
                RoutingType.Transfer -> TransferRequestedEntry(initialTime)
                else -> { }
            }
        }
        else -> {

        }
    }
}

@Composable
private fun TransferRequestedEntry(initialTime: Long) {
    PageBreak {
        // The primary text colour is forced fully opaque with alpha 1.
        Text(
            text = stringResource(id = R.string.transfer_requested, ChatDateFormatter.formatTime(initialTime)),
            color = MaterialTheme.chatColors.text.primary.copy(alpha = 1f),
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun estimatedWaitTimeMessage(ewt: EstimatedWaitTime): String? {
    // Returns null when the payload has no seconds value. For example, 45 or 60 seconds give the
    // under-a-minute text, while 61 seconds goes to the minutes text with the value from
    // toCeilMinutes.
    return ewt.estimatedWaitTimeInSeconds?.let {
        val seconds = it.toInt()
        if (seconds <= 60) {
            stringResource(id = R.string.estimated_wait_time_under_minute)
        } else {
            stringResource(
                id = R.string.estimated_wait_time_minutes,
                ChatDateFormatter.toCeilMinutes(seconds).toString()
            )
        }
    }
}

@Composable
private fun routingFailureMessage(failureReason: String): String {
    // An empty reason falls back to the generic routing-failed string; any non-empty reason is
    // shown as given.
    return failureReason.takeIf {
        it.isNotEmpty()
    } ?: stringResource(id = R.string.routing_failed)
}
