/*
 * Turns the default network's callbacks from ConnectivityManager into a cold flow of NetworkStatus
 * values. Each collection reads the current status once and sends it. It then registers a callback
 * that sends one status per event. Cancelling the collection unregisters that callback. Because of
 * distinctUntilChanged, repeated statuses reach collectors only once; for example, a Connected
 * from onAvailable followed by capabilities that have internet yields a single Connected.
 */
package core

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.throttle.NetworkStatus
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The default network as [NetworkStatus], from ConnectivityManager's default-network callback.
 */
internal object NetworkMonitor {

    /**
     * The current status first, then each change; the callback is registered while the flow is
     * collected. Without a ConnectivityManager the status stays [NetworkStatus.Unknown].
     */
    fun networkStatus(context: Context): Flow<NetworkStatus> = callbackFlow {
        val connectivityManager = context.getSystemService(ConnectivityManager::class.java)
        if (connectivityManager == null) {
            trySend(NetworkStatus.Unknown)
            awaitClose { }
            // awaitClose keeps the flow open until the collector cancels, so Unknown stays the
            // only value ever emitted.
            return@callbackFlow
        }
        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(NetworkStatus.Connected)
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                // Capabilities without the internet capability map to Offline, so a Connected sent
                // by onAvailable can be followed by Offline for the same network.
                trySend(networkCapabilities.toStatus())
            }

            override fun onLost(network: Network) {
                trySend(NetworkStatus.Offline)
            }
        }
        // The current status is sent before the callback is registered, so a collector always gets
        // a first value even if no callback fires. An identical status from the callback right
        // after is dropped by distinctUntilChanged.
        trySend(connectivityManager.currentStatus())
        connectivityManager.registerDefaultNetworkCallback(callback)
        awaitClose { connectivityManager.unregisterNetworkCallback(callback) }
    }.distinctUntilChanged()

    private fun NetworkCapabilities.toStatus(): NetworkStatus =
        if (hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) NetworkStatus.Connected else NetworkStatus.Offline

    @Suppress("DEPRECATION")
    private fun ConnectivityManager.currentStatus(): NetworkStatus {
        // Having no active network counts as Offline, not Unknown.
        val network = activeNetwork ?: return NetworkStatus.Offline
        getNetworkCapabilities(network)?.let { return it.toStatus() }
        // Without capabilities, the older network info still tells whether it is connected.
        return when (activeNetworkInfo?.isConnected) {
            true -> NetworkStatus.Connected
            false -> NetworkStatus.Offline
            // Unknown is returned only when neither capabilities nor network info are available.
            null -> NetworkStatus.Unknown
        }
    }
}
