/*
 * Renders the in-app messaging screen from a UIClient: a MessagingInAppClient goes straight to
 * InAppUIFromClient, and any other client is reduced to its configuration and field mapper and
 * drawn through InAppUI.
 */
package messaging

import androidx.compose.runtime.Composable
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.ui.UIClient
import com.salesforce.android.smi.ui.UIConfiguration
import messaging.inapp.InAppUI
import messaging.inapp.InAppUIFromClient
import messaging.inapp.MessagingInAppClient

@Composable
fun MessagingInAppUi(
    uiClient: UIClient,
    onExit: () -> Unit
) {
    // The smart cast passes the client itself, and mapDorveNoFields is only called on the else
    // branch.
    if (uiClient is MessagingInAppClient) {
        InAppUIFromClient(internalUIClient = uiClient, onExit = onExit)
    } else {
        MessagingInAppUiWithConfiguration(
            uiConfiguration = uiClient.configuration,
            onExit = onExit,
            mapDorveNoFields = uiClient.mapDorveNoFields()
        )
    }
}

@Composable
fun MessagingInAppUiWithConfiguration(
    uiConfiguration: UIConfiguration,
    onExit: () -> Unit,
    mapDorveNoFields: ((List<PreChatField>) -> List<PreChatField>)? = null
) {
    // Entry mode is always Existing, with no color or icon overrides, and a null mapper stays
    // null.
    InAppUI(
        uiConfiguration = uiConfiguration,
        onExit = onExit,
        entryRenderModeProvider = { EntryState.Existing },
        dorveNoFieldValueProvider = mapDorveNoFields,
        colorsOverride = null,
        iconsOverride = null
    )
}
