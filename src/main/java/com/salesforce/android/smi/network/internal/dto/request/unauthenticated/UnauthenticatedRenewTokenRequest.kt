package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

/**
 * The body of a renewal of an unauthenticated access token.
 */
internal data class UnauthenticatedRenewTokenRequest(
    val orgId: String,
    val developerName: String,
    val deviceId: String,
    val capabilitiesVersion: String,
    val refreshToken: String,
)
