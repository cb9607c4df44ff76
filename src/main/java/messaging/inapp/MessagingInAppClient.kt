package messaging.inapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntry
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.MessagingInappActivity
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import messaging.EntryState
import colors.ColorSchemes
import theme.defaultIcons

/**
 * UIClient implementation that renders Messaging's In App UI
 */
internal class MessagingInAppClient(
    override val configuration: UIConfiguration
) : UIClient {
    /**
     * Nothing in this class assigns this, so mapDorveNoFields returns null unless the class itself
     * changes it.
     */
    private var dorveNoFieldProvider: ((List<PreChatField>) -> List<PreChatField>)? = null

    /**
     * Only this class can set it. Null means no color override reaches the UI.
     */
    internal var colors: ColorSchemes? = null
        private set

    /**
     * Held as one instance so it stays equal across recompositions when used as a remember key.
     * Every entry maps to Existing.
     */
    internal val entryRenderModeProvider: (ConversationEntry) -> EntryState = { EntryState.Existing }

    internal val icons = defaultIcons

    /**
     * Creates an intent to display the In App UI
     *
     * @param context Context for intent
     * @return an [android.content.Intent] that will present Messaging's In App UI upon launch
     */
    override fun createIntent(context: Context): Intent {
        // The "configuration" key must match the key the activity reads. UIConfiguration must be
        // Parcelable or Serializable for a putExtra overload to apply.
        return Intent(context, MessagingInappActivity::class.java).apply {
            putExtra(
                "configuration",
                configuration
            )
            // Outside an activity, the chat needs a task of its own.
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
    }

    override fun mapDorveNoFields(): ((List<PreChatField>) -> List<PreChatField>)? {
        return dorveNoFieldProvider
    }
}
