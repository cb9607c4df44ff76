package com.salesforce.android.smi.network.internal.dto.request.userVerification

import com.salesforce.android.smi.network.api.auth.UserVerificationToken

/**
 * What a request carrying a user verification token has.
 */
public interface UserVerificationTokensRequest {
    public val userVerificationType: UserVerificationToken.UserVerificationType
    public val customerIdentityToken: String
}
