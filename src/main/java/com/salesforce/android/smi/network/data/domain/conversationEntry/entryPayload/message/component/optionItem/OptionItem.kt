package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem

/**
 * An option of a message. On the wire "optionItemType" names the subtype (its class name).
 *
 * @property parentEntryId The entry (or carousel item) the option belongs to.
 */
public sealed class OptionItem {
    public abstract val optionId: String
    public abstract val parentEntryId: String

    /** An option the user picked, as sent back in a choices response. */
    public data class SelectionsOptionItem(
        override val optionId: String,
        override val parentEntryId: String,
        val title: String?,
    ) : OptionItem()

    public sealed class TypedOptionItem : OptionItem() {
        /**
         * @property optionValue The title sent back when this option is picked, if it differs from
         * [titleItem].
         */
        public data class TitleOptionItem(
            override val optionId: String,
            override val parentEntryId: String,
            val titleItem: TitleItem,
            val optionValue: TitleItem? = null,
        ) : TypedOptionItem()

        /** An option of a participant's client menu. */
        public data class ParticipantClientMenuOptionItem(
            override val optionId: String,
            override val parentEntryId: String,
            val title: String,
        ) : TypedOptionItem()
    }
}
