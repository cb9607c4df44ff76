package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem

/**
 * A title, possibly with a subtitle and an image. On the wire "titleItemType" names the subtype
 * (its class name).
 */
public sealed class TitleItem {
    public abstract val title: String

    public data class DefaultTitleItem(
        override val title: String,
    ) : TitleItem()

    /** @property imageId The id of the image (a carousel image) shown with the title. */
    public data class TitleImageItem(
        override val title: String,
        val subTitle: String?,
        val imageId: String?,
    ) : TitleItem()

    /** A carousel item: its title and the options it offers. It is not itself a [TitleItem]. */
    public data class TitleItemWithInteractions(
        val titleItem: TitleImageItem,
        val interactionItems: List<OptionItem.TypedOptionItem.TitleOptionItem>,
    )
}
