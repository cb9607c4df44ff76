/*
 * Pairs a choice list id with its list of NetworkChoiceListValues; neither may be null.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkChoiceList(
    val choiceListId: String,
    val choiceListValues: List<NetworkChoiceListValues>
)
