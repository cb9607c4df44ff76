package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass

/**
 * The (empty) body of a token revocation; the token goes in the Authorization header.
 */
@JsonClass(generateAdapter = true)
public class RevokeTokenRequest
