package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

/**
 * Describes the relationship between parent choice values and their children.
 */
@JsonClass(generateAdapter = true)
public data class NetworkChoiceListValueDependency(
        val parentChoiceListValueId: String,
        val childChoiceListValueId: String
)
