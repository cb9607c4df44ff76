/*
 * Builds the in-app messaging screen. Both entry points pass their configuration, exit callback,
 * render-mode provider, optional pre-chat value provider and theme overrides into SmiRoot, which
 * remembers an SMIGlobalState and renders MessagingNavigation inside ChatTheme.
 */
package messaging.inapp

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.internal.navigation.MessagingNavigation
import messaging.EntryState
import colors.ColorSchemes
import theme.ChatTheme
import theme.SmiIcons

/**
 * Nullable colorsOverride, iconsOverride and dorveNoFieldValueProvider are passed on unchanged, so
 * a null here reaches SMIGlobalState as null.
 */
@Composable
fun InAppUI(
    uiConfiguration: UIConfiguration,
    onExit: () -> Unit,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    dorveNoFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)?,
    colorsOverride: ColorSchemes?,
    iconsOverride: SmiIcons?
) {
    // Named and positional arguments are mixed here, which compiles only while each positional one
    // sits at its own index in SmiRoot's parameter list.
    SmiRoot(
        configuration = uiConfiguration,
        onExit = onExit,
        colorsOverride,
        icons = iconsOverride,
        dorveNoFieldValueProvider,
        entryRenderModeProvider
    )
}

@Composable
internal fun InAppUIFromClient(internalUIClient: MessagingInAppClient, onExit: () -> Unit) {
    // All arguments are positional, so they must follow InAppUI's parameter order. A null from
    // mapDorveNoFields means no pre-chat value provider.
    InAppUI(
        internalUIClient.configuration,
        onExit,
        internalUIClient.entryRenderModeProvider,
        internalUIClient.mapDorveNoFields(),
        internalUIClient.colors,
        internalUIClient.icons
    )
}

/**
 * The default globalState is created during composition and rebuilt only when one of
 * rememberGlobalState's remember keys changes; onExit and the context are not among those keys.
 */
@Composable
private fun SmiRoot(
    configuration: UIConfiguration,
    onExit: () -> Unit,
    colors: ColorSchemes?,
    icons: SmiIcons?,
    dorveNoFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)? = null,
    entryRenderModeProvider: (ConversationEntry) -> EntryState,
    globalState: SMIGlobalState = SMIGlobalState.rememberGlobalState(
        LocalContext.current,
        rememberNavController(),
        rememberCoroutineScope(),
        onExit,
        configuration,
        colorsOverride = colors,
        iconsOverride = icons,
        dorveNoFieldValueProvider = dorveNoFieldValueProvider,
        entryRenderModeProvider = entryRenderModeProvider,
    )
) {
    // Colors and icons are read from the remembered state, so the theme matches the state that
    // MessagingNavigation receives.
    ChatTheme(globalState.colors, globalState.icons) {
        MessagingNavigation(globalState)
    }
}
