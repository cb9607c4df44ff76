package entity

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

/**
 * A row of DatabaseOptionItem, keyed by (optionId, parentId). parentId is the entry id for message
 * choices and menus, or the parentId of a carousel item's or a form section's cross reference.
 * type is stored through FormatTypeConverter.
 */
data class DatabaseOptionItem(
    val optionId: String,
    val title: String?,
    val type: MessageFormat.FormatType,
    val sortId: Int,
    val optionValue: String? = null,
    val parentId: String,
)
