package com.salesforce.android.smi.network.internal.dto.response

/**
 * The response of an authenticated token request. The JSON keys are the property names.
 */
internal data class AuthenticatedTokenResponse(
    override val accessToken: String,
    override val lastEventId: String,
) : AuthorizationTokenResponse
