package com.salesforce.android.smi.network.internal.dto.response

/**
 * What every token response has.
 */
internal interface AuthorizationTokenResponse {
    val accessToken: String
    val lastEventId: String
}
