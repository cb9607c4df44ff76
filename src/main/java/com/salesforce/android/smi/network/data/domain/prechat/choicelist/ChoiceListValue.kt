/*
 * One choice list entry, mapped to and from JSON by a generated Moshi adapter.
 */
package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChoiceListValue(
    val order: Int,
    val choiceListValueName: String,
    val choiceListValueId: String,
    val isDefaultValue: Boolean,
    val label: String,
) {
    /**
     * Returns only the label, dropping the id and other fields.
     */
    override fun toString(): String = label
}
