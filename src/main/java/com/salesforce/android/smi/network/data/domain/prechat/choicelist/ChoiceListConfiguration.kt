package com.salesforce.android.smi.network.data.domain.prechat.choicelist

/**
 * Every choice list of a deployment and the parent-child links between their values.
 */
data class ChoiceListConfiguration(
    val choiceList: List<ChoiceList>,
    val choiceListValueDependencies: List<ChoiceListValueDependency>,
)
