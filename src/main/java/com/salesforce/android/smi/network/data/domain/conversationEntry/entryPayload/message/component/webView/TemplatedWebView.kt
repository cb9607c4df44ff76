package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.webView

import java.net.URL

/**
 * A web view message's page as the client opens it.
 *
 * @property formattedUrl The page's address with its parameters filled in, if it could be made.
 */
public data class TemplatedWebView(
    val formattedUrl: URL?,
)
