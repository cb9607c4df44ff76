/*
 * Activity that reads a UIConfiguration from the intent's "configuration" extra, builds a UI
 * client from it with UIClient's default mapper, and shows that client's Compose chat screen. If
 * there is no usable configuration, it finishes at once.
 */
package com.salesforce.android.smi.ui

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

import androidx.activity.ComponentActivity

import androidx.activity.compose.setContent

/**
 * Messaging inapp chat activity.
 */
class MessagingInappActivity : ComponentActivity() {
    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From Android 13 the typed lookup is used; older versions cast the untyped result with
        // as?, so a wrong type yields null rather than throwing.
        val configuration = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("configuration", UIConfiguration::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("configuration") as? UIConfiguration
        }
        configuration?.let {
            val intentClient = UIClient.defaultMapper.createUiClient(it)
            // Sets the compose content of this activity.
            setContent {
                // When the chat UI exits, the activity finishes.
                intentClient.MessagingInAppUI(onExit = ::finish)
            }
        } ?: finish()
    }

    companion object
}
