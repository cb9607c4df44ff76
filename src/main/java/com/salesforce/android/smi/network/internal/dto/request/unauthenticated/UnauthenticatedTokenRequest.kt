package com.salesforce.android.smi.network.internal.dto.request.unauthenticated

/**
 * The body of a request for an unauthenticated (persisted) access token.
 */
internal data class UnauthenticatedTokenRequest(
    val orgId: String,
    val developerName: String,
    val deviceId: String,
    val capabilitiesVersion: String,
)
