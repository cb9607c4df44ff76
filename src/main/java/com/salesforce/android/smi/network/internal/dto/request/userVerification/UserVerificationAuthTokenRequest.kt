package com.salesforce.android.smi.network.internal.dto.request.userVerification

import com.salesforce.android.smi.network.api.auth.UserVerificationToken
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The body of a request for an authenticated access token. [userVerificationType] goes under the
 * JSON key "authorizationType".
 */
@JsonClass(generateAdapter = true)
public data class UserVerificationAuthTokenRequest(
    val orgId: String,
    val developerName: String,
    val deviceId: String,
    val capabilitiesVersion: String,
    @Json(name = "authorizationType")
    override val userVerificationType: UserVerificationToken.UserVerificationType,
    override val customerIdentityToken: String,
) : UserVerificationTokensRequest
