/*
 * Turns a stream of network statuses into which connection indicator to show. Incoming statuses
 * are mapped to indicator states after leading Connected values are skipped. A Connected value
 * also launches a three-second job that emits None through a shared flow merged into the output,
 * and an Offline value cancels that job. The pending job is state shared by every collection of
 * the output.
 */
package chat.feed

import app.throttle.NetworkStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * A class which manages the currently visible network indicator message.
 */
class NetworkIndicatorManager(
    private val scope: CoroutineScope,
    flow: Flow<NetworkStatus>
) {
    enum class IndicatorState {
        None,
        Connected,
        Disconnected
    }

    /**
     * Holds at most one pending hide job; each Connected replaces it.
     */
    private var timeoutJob: Job? = null
    /**
     * With no replay or buffer, a None emitted while nothing collects state is dropped.
     */
    private val stateEvents = MutableSharedFlow<IndicatorState>()

    /**
     * A flow which emits the currently visible indicator state.
     */
    val state: Flow<IndicatorState> = merge(
        MappedStateFlow(
            flow.dropWhile { it == NetworkStatus.Connected },
            this
        ), stateEvents
    )

    /**
     * Maps statuses per collection, so each collector of state runs its own upstream collection
     * while sharing the manager's timeout job.
     */
    private class MappedStateFlow(
        private val upstream: Flow<NetworkStatus>,
        private val manager: NetworkIndicatorManager
    ) : Flow<IndicatorState> {
        override suspend fun collect(collector: FlowCollector<IndicatorState>) {
            upstream.collect(MappedStateCollector(collector, manager))
        }

        private class MappedStateCollector(
            private val collector: FlowCollector<IndicatorState>,
            private val manager: NetworkIndicatorManager
        ) : FlowCollector<NetworkStatus> {
            override suspend fun emit(value: NetworkStatus) {
                collector.emit(
                    when (value) {
                        NetworkStatus.Offline -> {
                            manager.cancelTimeout()
                            IndicatorState.Disconnected
                        }
                        NetworkStatus.Connected -> {
                            manager.startTimeout()
                            IndicatorState.Connected
                        }
                        // Unknown hides the indicator without cancelling the timer, so a pending
                        // hide job still fires later.
                        NetworkStatus.Unknown -> {
                            IndicatorState.None
                        }
                    }
                )
            }
        }
    }

    private fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    /**
     * Hides the indicator again three seconds after the connection came back.
     */
    private fun startTimeout() {
        // Cancelling first keeps only the latest timer: two Connected values a second apart hide
        // the indicator three seconds after the second.
        cancelTimeout()
        timeoutJob = scope.launch {
            delay(3000L)
            stateEvents.emit(IndicatorState.None)
        }
    }
}
