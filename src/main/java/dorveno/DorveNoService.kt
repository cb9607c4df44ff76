/*
 * Gives the form a conversation stream and a remote configuration stream, each wrapped in Result,
 * plus a setter recording its submission state.
 */
package dorveno

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import com.salesforce.android.smi.network.data.domain.conversation.Conversation
import flow.DataFlow

interface DorveNoService {

    fun conversation(): DataFlow<Result<Conversation>>

    fun updateSubmissionState(state: SubmissionState)

    fun fetchRemoteConfiguration(): DataFlow<Result<RemoteConfiguration>>

    /**
     * Only two states: not yet submitted, or submitted.
     */
    enum class SubmissionState {
        Unsubmitted,
        Submitted
    }
}
