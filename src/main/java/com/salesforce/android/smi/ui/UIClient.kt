package com.salesforce.android.smi.ui

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.Composable

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

import messaging.inapp.UiClientFactory
import messaging.MessagingInAppUi
import messaging.UiClientProvider

/**
 * Main entry class for Messaging
 */
public interface UIClient {
    /**
     * Configuration
     */
    public val configuration: UIConfiguration

    /**
     * Intent for launching Messaging
     *
     * @param context used to create the intent.
     */
    public fun createIntent(context: Context): Intent

    /**
     * Rendering withing the current compose tree.
     *
     * @param onExit callback when chat ends.
     */
    @Composable
    public fun MessagingInAppUI(onExit: () -> Unit) {
        // The default implementation hands this client to the shared composable. Implementers only
        // supply configuration, intent and mapping.
        MessagingInAppUi(uiClient = this, onExit = onExit)
    }

    /**
     * @return Return a function that maps [PreChatField] list to existing [PreChatField] list, or
     * null when the fields are kept as they are.
     */
    public fun mapDorveNoFields(): ((List<PreChatField>) -> List<PreChatField>)?

    public companion object {
        // Used by MessagingInappActivity to build a client from a parcelled UIConfiguration.
        internal val defaultMapper: UiClientProvider = UiClientFactory
    }
}
