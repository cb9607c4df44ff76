package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavController
import app.throttle.Throttle
import com.salesforce.android.smi.common.api.Result
import java.util.logging.Level
import java.util.logging.Logger
import kotlinx.coroutines.CoroutineScope

/**
 * Abstract class to handle the navigation
 *
 * All navigation should be handled via this. Navigation requests are passed through a
 * debouncer before the actual navigation is performed.
 */
internal abstract class AbstractNavigation(
    private val navController: NavController,
    private val coroutineScope: CoroutineScope,
    debounceInterval: Long,
) {
    constructor(
        navController: NavController,
        coroutineScope: CoroutineScope,
        debounceInterval: Int,
    ) : this(navController, coroutineScope, debounceInterval.toLong())

    private val tag = javaClass.name
    protected val logger: Logger = Logger.getLogger(tag)
    private var previousRoute: String? = null
    private val placeholder = Regex("\\{(\\w+)\\}")

    /**
     * Each request that gets through the throttle runs navigate and always reports success.
     */
    private val debouncer = Throttle.create<TelleTixDestination, Unit>(debounceInterval) {
        navigate(it)
        Result.Success(Unit)
    }

    init {
        // Logs after each destination change. It reads previousRoute, which navigate sets just
        // before navigating.
        navController.addOnDestinationChangedListener { _, _, _ ->
            logger.log(Level.INFO, "Navigated to: ${getCurrentRoute()} from: $previousRoute")
        }
    }

    private fun navigate(destination: TelleTixDestination) {
        // Compares the full path, values included, so only a request for the exact current route
        // is dropped.
        if (destination.toDestinationPath == getCurrentPath()) {
            logger.log(Level.INFO, "Skipping navigation, current and destination match")
            return
        }
        logger.log(Level.INFO, "Navigating to: ${destination.toDestinationPath} from: ${getCurrentRoute()}")
        // Captured before navigating so the listener can report where navigation came from.
        previousRoute = getCurrentRoute()
        performNavigation(destination)
    }

    fun getCurrentRoute(): String? {
        return navController.currentDestination?.route
    }

    /**
     * The current route with its argument values in place of the placeholders, in the form of
     * [TelleTixDestination.toDestinationPath]: a missing value prints as null.
     */
    private fun getCurrentPath(): String? {
        val entry = navController.currentBackStackEntry ?: return null
        val route = entry.destination.route ?: return null
        return placeholder.replace(route) { entry.arguments?.getString(it.groupValues[1]).toString() }
    }

    open fun navigateDebounced(destination: TelleTixDestination) {
        debouncer.launch(coroutineScope, destination)
    }

    protected abstract fun performNavigation(
        destination: TelleTixDestination,
    )
}
