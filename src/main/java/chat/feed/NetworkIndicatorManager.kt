package chat.feed

import app.throttle.NetworkStatus
import sn.b2_2
import sn.o0_2
import sn.y0_2
import vn.e0_2
import vn.h_2
import vn.i_2
import vn.j_2
import vn.x_2

/**
 * A class which manages the currently visible network indicator message.
 */
class NetworkIndicatorManager(
    private val scope: o0_2,
    flow: h_2<NetworkStatus>
) {
    enum class IndicatorState {
        /**
         * None means no indicator is shown.
         */
        None,
        Connected,
        Disconnected
    }

    /**
     * This holds the pending hide after reconnecting and is null when no hide is pending.
     */
    private var timeoutJob: b2_2? = null
    private val stateEvents: x_2<IndicatorState> = e0_2.b()

    /**
     * A flow which emits the currently visible indicator state.
     */
    val state: h_2<IndicatorState> = j_2.I(
        MappedStateFlow(
            j_2.s(flow) { it == NetworkStatus.Connected },
            this
        ), stateEvents
    )

    private class MappedStateFlow(
        private val upstream: h_2<NetworkStatus>,
        private val manager: NetworkIndicatorManager
    ) : h_2<IndicatorState> {
        // Each collection runs the timeout side effects for every status it receives.
        override suspend fun b(collector: i_2<IndicatorState>) {
            upstream.b(MappedStateCollector(collector, manager))
        }

        private class MappedStateCollector(
            private val collector: i_2<IndicatorState>,
            private val manager: NetworkIndicatorManager
        ) : i_2<NetworkStatus> {
            override suspend fun a(value: NetworkStatus) {
                collector.a(
                    when (value) {
                        NetworkStatus.Offline -> {
                            // Cancelling the pending hide keeps Disconnected visible until the
                            // connection returns.
                            manager.cancelTimeout()
                            IndicatorState.Disconnected
                        }
                        NetworkStatus.Connected -> {
                            manager.startTimeout()
                            IndicatorState.Connected
                        }
                        // The timer is left untouched, so a hide that is already pending still
                        // fires.
                        NetworkStatus.Unknown -> {
                            IndicatorState.None
                        }
                    }
                )
            }
        }
    }

    private fun cancelTimeout() {
        timeoutJob?.a()
        timeoutJob = null
    }

    /**
     * Hides the indicator again three seconds after the connection came back.
     */
    private fun startTimeout() {
        // Only one hide may be pending, so a repeated Connected restarts the three seconds.
        cancelTimeout()
        timeoutJob = sn.i_2.d(scope) {
            y0_2.a(3000L)
            stateEvents.a(IndicatorState.None)
        }
    }
}
