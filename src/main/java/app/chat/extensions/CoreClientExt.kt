package app.chat.extensions

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.common.api.data
import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration
import chat.feed.NetworkIndicatorManager
import core.CoreClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Transform remote configuration into a flow of results
 */
internal fun CoreClient.remoteConfiguration(): Flow<Result<RemoteConfiguration>> {
    // Cold flow: each collector gets Loading first and then triggers its own retrieval.
    return flow {
        emit(Result.Loading)
        emit(retrieveRemoteConfiguration())
    }
}

/**
 * Async query to determine if the business is within business hours.
 * Defaults to true when no business hours data is available.
 */
internal fun CoreClient.isWithinBusinessHours(timestamp: Long): Flow<Boolean> {
    return flow {
        // A failed or empty business-hours result yields true.
        val withinBusinessHours = retrieveBusinessHours().data?.isWithinBusinessHours(timestamp) ?: true
        emit(withinBusinessHours)
    }
}

/**
 * This stream provides information relating to the internet connection
 */
public fun CoreClient.networkIndicator(scope: CoroutineScope): Flow<NetworkIndicatorManager.IndicatorState> {
    // Each call builds a new manager bound to the given scope.
    return NetworkIndicatorManager(scope, networkStatus()).state
}
