/*
 * Builds the chat's Compose navigation graph and the link opener its screens share.
 * MessagingNavigation creates one view model for the conversation, registers each destination's
 * route with its screen, and nests the options and transcript screens in their own graph. openLink
 * parses a URL string and, by the configured browser mode, either passes it to openUrl or fires a
 * system view intent, logging instead of failing on bad input or a missing browser.
 */
package com.salesforce.android.smi.ui.internal.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.chat.options.ConversationOptionsRoute
import app.chat.extensions.openUrl
import app.conversation.attachment.RenveNorRoute
import app.telletix.TelleTixRoute
import app.telletix.TelleTixViewModel
import dorveno.DorveNoRoute
import formmessage.FormMessageRoute
import java.net.URL
import ui.transcriptviewer.TranscriptViewerRoute
import java.util.logging.Level
import java.util.logging.Logger
import messaging.BrowserMode
import messaging.inapp.SMIGlobalState

private val logger = Logger.getLogger("MessagingNavigation")

/**
 * The chat's navigation host. The feed is the start destination; every screen shares one
 * [TelleTixViewModel], held by the host's owner (the activity). Routes of screens that are not
 * built yet are not registered; the navigator does not navigate to them.
 */
@Composable
internal fun MessagingNavigation(globalState: SMIGlobalState) {
    val context = LocalContext.current
    // Keying by conversation id gives each conversation its own instance in the owner's store, and
    // the factory runs only when no instance exists under that key yet.
    val sharedViewModel: TelleTixViewModel = viewModel(
        key = globalState.uiConfiguration.conversationId.toString(),
        factory = viewModelFactory { initializer { TelleTixViewModel(globalState) } },
    )
    // remember keeps one lambda until context or globalState change, so routes get a stable
    // callback, and urlDisplayMode is read when a link is opened rather than when the lambda is
    // remembered.
    val openUrl: (String) -> Unit = remember(context, globalState) {
        { url -> openLink(context, url, globalState.uiConfiguration.urlDisplayMode) }
    }
    val telleTix = TelleTixDestination.TelleTix()
    val dorveNo = TelleTixDestination.DorveNo()
    val renveNor = TelleTixDestination.RenveNor()
    val form = TelleTixDestination.Form()

    NavHost(globalState.navController, startDestination = TelleTixDestination.Start().toRoutePath) {
        composable(telleTix.toRoutePath, telleTix.args) {
            TelleTixRoute(
                backStackEntry = it,
                globalState = globalState,
                sharedViewModel = sharedViewModel,
                entryRenderModeProvider = globalState.entryRenderModeProvider,
                openUrl = openUrl,
            )
        }
        composable(dorveNo.toRoutePath, dorveNo.args) {
            DorveNoRoute(backStackEntry = it, globalState = globalState, sharedViewModel = sharedViewModel, openUrl = openUrl)
        }
        composable(renveNor.toRoutePath, renveNor.args) {
            RenveNorRoute(backStackEntry = it, globalState = globalState, sharedViewModel = sharedViewModel)
        }
        // The feed's top bar opens the options graph by its name; it starts on the options screen.
        val options = TelleTixDestination.OptionsDestination.Options()
        navigation(startDestination = options.toRoutePath, route = TelleTixDestination.OptionsDestination.toRoutePath) {
            composable(options.toRoutePath) {
                ConversationOptionsRoute(globalState, sharedViewModel)
            }
            // The transcript viewer is registered only inside the options graph and takes no
            // arguments.
            composable(TelleTixDestination.OptionsDestination.TranscriptViewer().toRoutePath) {
                TranscriptViewerRoute(globalState)
            }
        }
        composable(form.toRoutePath, form.args) {
            FormMessageRoute(backStackEntry = it, globalState = globalState, sharedViewModel = sharedViewModel)
        }
    }
}

/** Opens [url] as [mode] says: a custom tab, or the device's browser. */
private fun openLink(context: Context, url: String, mode: BrowserMode) {
    // runCatching catches the MalformedURLException thrown for text with no known protocol, such
    // as a bare host name, and the function then logs and returns without opening anything.
    val link = runCatching { URL(url) }.getOrElse {
        logger.log(Level.WARNING, "Not a URL: $url")
        return
    }
    when (mode) {
        // InlineBrowser gets the parsed URL, while ExternalBrowser builds its Uri from the
        // original string.
        BrowserMode.InlineBrowser -> openUrl(context, link)
        BrowserMode.ExternalBrowser -> try {
            // Starting an activity from a context that is not an activity throws without
            // FLAG_ACTIVITY_NEW_TASK, so the flag is always added.
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // With no app able to handle the intent, startActivity throws
            // ActivityNotFoundException, and it is logged so a tap on a link does not crash the
            // chat.
            logger.log(Level.WARNING, "No browser for $url")
        }
    }
}
