/*
 * Models messages that offer options: quick replies, buttons and carousels. Each data class fixes
 * formatType to a ChoicesFormatType constant, and the enum's companion maps a wire label back to
 * that constant. Every class also exposes its options through optionItems, so callers can find a
 * picked option without knowing the message's shape.
 */
package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.squareup.moshi.JsonClass

/**
 * Options offered to the user.
 */
public sealed interface ChoicesFormat : MessageFormat {
    public val formatType: ChoicesFormatType

    /** Every option of the message, in order. */
    public val optionItems: List<OptionItem>

    /**
     * DisplayableOptionsFormat reports Buttons, so no class carries the Buttons name.
     */
    public enum class ChoicesFormatType : MessageFormat.FormatType {
        Buttons,
        QuickReplies,
        Carousel;

        public companion object : MessageFormat.FormatType.EnumValueTypeHelper<ChoicesFormatType> {
            /**
             * This lookup needs an exact match and returns null instead of throwing as valueOf
             * does: "Carousel" gives Carousel, while "carousel" gives null.
             */
            override fun enumValueOfOrNull(name: String): ChoicesFormatType? =
                values().firstOrNull { it.name == name }
        }
    }

    /**
     * Has the same shape as DisplayableOptionsFormat; only formatType tells the two apart.
     */
    @JsonClass(generateAdapter = true)
    public data class QuickRepliesFormat(
        override val optionItems: List<OptionItem.TypedOptionItem>,
        public val text: String,
    ) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.QuickReplies
    }

    /** Options shown as buttons or a list. */
    @JsonClass(generateAdapter = true)
    public data class DisplayableOptionsFormat(
        override val optionItems: List<OptionItem.TypedOptionItem>,
        public val text: String,
    ) : ChoicesFormat {
        override val formatType: ChoicesFormatType = ChoicesFormatType.Buttons
    }

    @JsonClass(generateAdapter = true)
    public data class CarouselFormat(
        public val items: List<TitleItem.TitleItemWithInteractions>,
        public val images: List<FileAsset.ImageAsset.CarouselImage>,
    ) : ChoicesFormat {
        /**
         * Items refer to images by TitleImageItem.imageId. optionItems is rebuilt on every read:
         * items holding 2 and 1 interactions give 3 options, with the first item's two listed
         * first.
         */
        override val formatType: ChoicesFormatType = ChoicesFormatType.Carousel

        /** The interactions of all items, item by item. */
        override val optionItems: List<OptionItem>
            get() = items.flatMap { it.interactionItems }
    }
}
