package com.salesforce.android.smi.network.api.auth

import com.salesforce.android.smi.network.internal.dto.request.userVerification.UserVerificationTokensRequest

/**
 * An identity verification token.
 */
public data class UserVerificationToken(
    override val userVerificationType: UserVerificationType,
    override val customerIdentityToken: String,
) : UserVerificationTokensRequest {

    /**
     * Represents the type of verification being used.
     * Currently only supports JWT (JsonWebToken)
     */
    public enum class UserVerificationType {
        /**
         * This is the only constant, so every token declares a JWT type. customerIdentityToken is
         * expected to hold that JWT.
         */
        JWT
    }
}
