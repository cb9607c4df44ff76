package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

/**
 * Contains the ID, name and label of an options list value.
 */
@JsonClass(generateAdapter = true)
public data class NetworkChoiceListValues(
        val order: Int,
        val choiceListValueName: String,
        val choiceListValueId: String,
        val isDefaultValue: Boolean,
        val label: String
)
