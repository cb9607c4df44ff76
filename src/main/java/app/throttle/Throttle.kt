/*
 * Limits how often a suspend destination function runs, using three timing policies built by the
 * companion factories. Both execute and launch first record the latest parameter, then start work
 * only when the shared job is absent or completed. Otherwise execute returns Result.Empty and
 * launch does nothing. The work stays active through its whole delay window, so calls in that
 * window are rejected until it ends or cancel clears it.
 */
package app.throttle

import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

sealed class Throttle<T, R> private constructor(
    private val startInterval: Long? = null,
    private val endInterval: Long? = null,
    private val latestParamProvider: ((T) -> T)? = null,
    private val destinationFunction: suspend (T) -> Result<R>,
) {

    /**
     * Holds the single in-flight run; null or completed means the next call may start.
     */
    protected var job: Job? = null
    /**
     * This stays null unless a latest-parameter provider is set, so most policies pass the
     * caller's own param.
     */
    private var latestValue: T? = null

    companion object {
        fun <T, R> leading(
            interval: Long,
            destinationFunction: suspend (T) -> Result<R>
        ): Throttle<T, R> =
            LeadingThrottle(interval, destinationFunction)

        /** The same as [leading]: the last of rapid calls runs, after [interval]. */
        fun <T, R> create(
            interval: Long,
            destinationFunction: suspend (T) -> Result<R>
        ): Throttle<T, R> =
            leading(interval, destinationFunction)

        fun <T, R> trailing(
            interval: Long,
            destinationFunction: suspend (T) -> Result<R>
        ): Throttle<T, R> =
            TrailingThrottle(interval, destinationFunction)

        fun <T, R> latest(
            interval: Long = 1000,
            destinationFunction: suspend (T) -> Result<R>
        ): Throttle<T, R> =
            LatestThrottle(interval, destinationFunction)
    }

    // Waits the start interval, calls the destination with the latest known value, then waits the end interval.
    private suspend fun throttleExecute(param: T): Result<R> {
        startInterval?.let { delay(it) }
        // For the latest policy, this picks up values from calls rejected during the delay. For
        // example, with interval 1000, calls a at 0 ms and b at 300 ms give b to the destination
        // at 1000 ms.
        val result = destinationFunction(latestValue ?: param)
        // Keeps the job active after the call, which turns the end interval into a lockout window.
        endInterval?.let { delay(it) }
        return result
    }

    open suspend fun execute(param: T): Result<R> = dispatchIfReady(param) {
        coroutineScope {
            // The deferred is stored before awaiting so that concurrent calls see an unfinished
            // job.
            async { throttleExecute(param) }
                .also { deferred -> job = deferred }
                .await()
        }
    }

    open fun launch(scope: CoroutineScope, param: T) = emitIfReady(param) {
        job = scope.launch {
            throttleExecute(param)
        }
    }

    // Runs the block only when there is no unfinished job.
    private fun emitIfReady(param: T, block: (T) -> Unit) {
        latestValue = latestParamProvider?.invoke(param)
        // `!= false` treats both a null job and a completed job as ready.
        if (job?.isCompleted != false) {
            block(param)
        }
    }

    private suspend fun dispatchIfReady(param: T, block: suspend (T) -> Result<R>): Result<R> {
        latestValue = latestParamProvider?.invoke(param)
        // A rejected call still updates latestValue through the step above.
        return if (job?.isCompleted != false) {
            block(param)
        } else {
            return Result.Empty
        }
    }

    @Synchronized
    fun cancel() {
        job?.cancel()
        // Nulling the job makes the next call pass the readiness check without waiting for
        // cancellation to complete.
        job = null
    }

    protected class LeadingThrottle<T, R>(
        interval: Long,
        destinationFunction: suspend (T) -> Result<R>
    ) : Throttle<T, R>(
        startInterval = interval,
        destinationFunction = destinationFunction
    ) {
        override suspend fun execute(param: T): Result<R> {
            // Cancels any pending run and clears it before the readiness check.
            cancel()
            return super.execute(param)
        }

        override fun launch(scope: CoroutineScope, param: T) {
            cancel()
            super.launch(scope, param)
        }
    }

    /**
     * Runs the destination at once, then blocks further calls for the interval. With 500 ms, a
     * call at 0 runs, and calls at 0–500 ms get Result.Empty.
     */
    protected class TrailingThrottle<T, R>(
        interval: Long,
        destinationFunction: suspend (T) -> Result<R>
    ) : Throttle<T, R>(
        endInterval = interval,
        destinationFunction = destinationFunction
    )

    protected class LatestThrottle<T, R>(
        interval: Long,
        destinationFunction: suspend (T) -> Result<R>
    ) : Throttle<T, R>(
        startInterval = interval,
        latestParamProvider = { it },
        destinationFunction = destinationFunction
    ) {

        private var latestParam: T? = null

        override suspend fun execute(param: T): Result<R> {
            latestParam = param
            return super.execute(param)
        }

        override fun launch(scope: CoroutineScope, param: T) {
            latestParam = param
            super.launch(scope, param)
        }
    }
}
