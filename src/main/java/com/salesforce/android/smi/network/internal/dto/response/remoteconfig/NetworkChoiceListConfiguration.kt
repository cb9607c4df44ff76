/*
 * Groups a list of NetworkChoiceList with a list of NetworkChoiceListValueDependency; neither list
 * may be null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkChoiceListConfiguration(
    val choiceList: List<NetworkChoiceList>,
    val choiceListValueDependencies: List<NetworkChoiceListValueDependency>
)
