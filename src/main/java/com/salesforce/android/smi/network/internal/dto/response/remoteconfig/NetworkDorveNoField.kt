/*
 * Models a form field as a sealed interface with two shapes: Default takes its type from the data,
 * while ChoiceList fixes its type and adds a choiceListId.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

internal sealed interface NetworkDorveNoField {

    val name: String

    val order: Int

    val labels: NetworkDorveNoLabels?

    val type: NetworkDorveNoFieldType

    val required: Boolean

    val maxLength: Int

    @JsonClass(generateAdapter = true)
    class Default(
        override val name: String,
        override val order: Int,
        override val labels: NetworkDorveNoLabels?,
        override val type: NetworkDorveNoFieldType,
        override val required: Boolean,
        override val maxLength: Int
    ) : NetworkDorveNoField

    @JsonClass(generateAdapter = true)
    class ChoiceList(
        override val name: String,
        override val order: Int,
        override val labels: NetworkDorveNoLabels?,
        override val required: Boolean,
        override val maxLength: Int,
        val choiceListId: String
    ) : NetworkDorveNoField {
        /**
         * Set in the class body rather than taken from the constructor, so every ChoiceList
         * reports ChoiceList whatever the input held.
         */
        override val type: NetworkDorveNoFieldType = NetworkDorveNoFieldType.ChoiceList
    }
}
