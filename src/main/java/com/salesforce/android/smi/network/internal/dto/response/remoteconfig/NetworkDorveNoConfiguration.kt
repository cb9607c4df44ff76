/*
 * Holds a form type string with its formFields and hiddenFormFields lists, none of which may be
 * null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkDorveNoConfiguration(
    val formType: String,
    val formFields: List<NetworkDorveNoField>,
    val hiddenFormFields: List<NetworkDorveNoField>
)
