package com.salesforce.android.smi.network.data.domain.prechat.choicelist

/**
 * A list of values a choice-list field offers.
 */
data class ChoiceList(
    val choiceListId: String,
    val choiceListValues: List<ChoiceListValue>,
)
