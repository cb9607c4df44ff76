/*
 * Groups a name, a deployment type and a list of forms with terms and choice-list settings, and
 * only those last two may be null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkEmbeddedServiceConfig(
    val name: String,
    val deploymentType: String,
    val forms: List<NetworkDorveNoConfiguration>,
    val termsAndConditions: NetworkTermsAndConditions?,
    val choiceListConfig: NetworkChoiceListConfiguration?
)
