package com.salesforce.android.smi.ui.internal.navigation

import androidx.navigation.NavGraph
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import java.util.logging.Level
import kotlinx.coroutines.CoroutineScope

/**
 * Navigates the chat's [NavHostController]. Requests arrive debounced through [AbstractNavigation].
 */
internal class TelleTixNavigator(
    private val navController: NavHostController,
    rootCoroutineScope: CoroutineScope,
    debounceInterval: Int,
) : AbstractNavigation(navController, rootCoroutineScope, debounceInterval) {

    fun navigate(destination: TelleTixDestination) = navigateDebounced(destination)

    override fun performNavigation(destination: TelleTixDestination) {
        if (destination is TelleTixDestination.PopBackStack) {
            navController.popBackStack()
            return
        }
        // A destination whose screen is not in the graph is not navigated to.
        if (!navController.graph.hasRoute(destination.toRoutePath)) {
            logger.log(Level.WARNING, "No route for ${destination.toRoutePath}")
            return
        }
        if (destination is TelleTixDestination.TelleTix) {
            // The feed is the root: going back to it clears the screens above it.
            navController.navigate(destination.toDestinationPath) {
                popUpTo(navController.graph.findStartDestination().id)
                launchSingleTop = true
            }
        } else {
            navController.navigate(destination.toDestinationPath) {
                launchSingleTop = true
            }
        }
    }

    private fun NavGraph.hasRoute(route: String): Boolean =
        findNode(route) != null || any { it is NavGraph && it.hasRoute(route) }
}
