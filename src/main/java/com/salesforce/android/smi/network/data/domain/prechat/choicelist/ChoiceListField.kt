package com.salesforce.android.smi.network.data.domain.prechat.choicelist

import com.salesforce.android.smi.network.data.domain.prechat.PreChatField

/**
 * A pre-chat field whose input is one of the values of a choice list; userInput holds the chosen
 * value's choiceListValueName. [choiceList] is null when the configuration has no list with
 * [choiceListId].
 */
interface ChoiceListField : PreChatField {
    val choiceListId: String
    val choiceList: ChoiceList?
}
