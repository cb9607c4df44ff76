package messaging.inapp

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.UIConfiguration
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.TelleTixNavigator
import core.ConversationClient
import core.CoreClient
import kotlinx.coroutines.CoroutineScope
import messaging.EntryState
import colors.ColorSchemes
import theme.SmiIcons

/**
 * Global state object for the SMI module. The global state serves as a thin layer in providing
 * relevant data to views that need access to core services, clients, the [NavHostController], etc.
 */
class SMIGlobalState private constructor(
    /**
     * Nav host controller used to navigate within the feed
     */
    val navController: NavHostController,

    /**
     * Root [CoroutineScope] for the activity.
     */
    private val rootCoroutineScope: CoroutineScope,

    /**
     * Callback to notify parent view that conversation view is complete
     */
    val onExit: () -> Unit,

    val uiConfiguration: UIConfiguration,

    /**
     * Shared core client for SMI library.
     */
    val coreClient: CoreClient,

    /**
     * Conversation client for the SMI library. The Conversation Client manages all aspects of a
     * conversation, including feed entries while the conversation is active.
     */
    val conversationClient: ConversationClient,

    /**
     * Colors used to override SMI (Salesforce Messaging for In App) current theme.
     */
    val colors: ColorSchemes? = null,

    /**
     * Icons used to override the current theme.
     */
    val icons: SmiIcons?,

    /**
     * The provider which sets the value of the pre-chat fields.
     */
    val dorveNoFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)? = null,

    /**
     * The provider which sets the rendering mode of the entries.
     */
    val entryRenderModeProvider: (ConversationEntry) -> EntryState = DefaultRenderModeProvider.instance,

    /**
     * Duration of animations in milliseconds. Defaults to 500 milliseconds.
     */
    val animationDuration: Int = 500
) {

    /**
     * The navigator is created once per state instance and runs on the root scope. Its 200 is
     * separate from animationDuration.
     */
    private val navigator = TelleTixNavigator(
        navController = navController,
        rootCoroutineScope = rootCoroutineScope,
        200
    )

    /**
     * Navigation goes through the navigator rather than navController directly.
     */
    fun navigateTo(destination: TelleTixDestination) {
        navigator.navigate(destination)
    }

    /**
     * A companion object to allow creation of this class via a factory method.
     */
    companion object Factory {
        /**
         * Factory method to create an instance of SMIGlobalState
         *
         * @param context: The context used to create the core client.
         * @param navController: Nav host controller used to navigate within the feed
         * @param uiConfiguration: UIConfiguration contains auth and configuration params to
         * initiate conversation with agent
         * @param rootCoroutineScope: Root [CoroutineScope] for the activity.
         * @param coreClient: Shared core client for SMI library.
         * @param conversationClient: Conversation client for the SMI library. The Conversation
         * Client manages all aspects of a conversation, including feed entries while the
         * conversation is active.
         * @param colorsOverride: Colors used to override SMI (Salesforce Messaging for In App)
         * current theme.
         * @param dorveNoFieldValueProvider: The provider which sets the value of the pre-chat
         * fields.
         */
        @Composable
        fun rememberGlobalState(
            context: Context,
            navController: NavHostController,
            rootCoroutineScope: CoroutineScope,
            onExit: () -> Unit,
            uiConfiguration: UIConfiguration,
            coreClient: CoreClient = CoreClient.get().create(context, uiConfiguration),
            conversationClient: ConversationClient = coreClient.createConversationClient(
                uiConfiguration.conversationId
            ),
            colorsOverride: ColorSchemes? = null,
            iconsOverride: SmiIcons?,
            dorveNoFieldValueProvider: ((List<PreChatField>) -> List<PreChatField>)? = null,
            entryRenderModeProvider: (ConversationEntry) -> EntryState = FactoryRenderModeProvider.instance
        ) = remember(
            navController,
            rootCoroutineScope,
            uiConfiguration,
            coreClient,
            conversationClient,
            colorsOverride,
            iconsOverride,
            dorveNoFieldValueProvider,
            entryRenderModeProvider
        ) {
            // Default arguments such as coreClient and conversationClient are evaluated on every
            // call, before remember. Because they are keys, an unequal result rebuilds the state.
            // onExit is not a key, so a new onExit with unchanged keys keeps the earlier one.
            // animationDuration is never passed, so it is always 500.
            SMIGlobalState(
                navController = navController,
                rootCoroutineScope = rootCoroutineScope,
                onExit = onExit,
                uiConfiguration = uiConfiguration,
                coreClient = coreClient,
                conversationClient = conversationClient,
                colors = colorsOverride,
                icons = iconsOverride,
                dorveNoFieldValueProvider = dorveNoFieldValueProvider,
                entryRenderModeProvider = entryRenderModeProvider
            )
        }

        /**
         * A private constructor and a single instance keep the default provider reference-equal
         * between calls, so it never forces remember to rebuild. It maps every entry to Existing.
         */
        private class FactoryRenderModeProvider private constructor() :
            (ConversationEntry) -> EntryState {
            override fun invoke(p1: ConversationEntry) = EntryState.Existing

            companion object {
                val instance = FactoryRenderModeProvider()
            }
        }
    }

    /**
     * This is the constructor default, which the factory never reaches because it always passes
     * entryRenderModeProvider. It also maps every entry to Existing.
     */
    private class DefaultRenderModeProvider private constructor() :
        (ConversationEntry) -> EntryState {
        override fun invoke(p1: ConversationEntry) = EntryState.Existing

        companion object {
            val instance = DefaultRenderModeProvider()
        }
    }
}
