/*
 * Carries access token, refresh token and last event id, all required strings; two of them fulfil
 * AuthorizationTokenResponse.
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class UnauthenticatedTokenResponse(
    override val accessToken: String,
    val refreshToken: String,
    override val lastEventId: String,
) : AuthorizationTokenResponse
