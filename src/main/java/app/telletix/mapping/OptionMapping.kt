package app.telletix.mapping

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.MessageFormat

import entity.DatabaseOptionItem
import entity.DatabaseCarouselWithRelated
import entity.DatabaseItemWithInteractionsWithRelated

import app.smi.mapping.mapList
import app.smi.mapping.mapListIndexed

/**
 * Convert a list of [OptionItem] to a list of [DatabaseOptionItem]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param formatType Type of format for the options
 *
 * @return a list of [DatabaseOptionItem]
 */
internal fun List<OptionItem>.toOptionEntries(
    parentEntryId: String,
    formatType: MessageFormat.FormatType
): List<DatabaseOptionItem> =
    mapListIndexed(this) { item, index ->
        buildOptionEntry(
            parentEntryId = parentEntryId,
            input = item,
            index = index,
            formatType = formatType,
        )
    }

/**
 * Convert a list of [DatabaseOptionItem] to a list of [OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param input The options to convert, ordered by their sequence
 *
 * @return a list of [OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem]
 */
fun toParticipantClientMenuOptions(
    parentEntryId: String,
    input: List<DatabaseOptionItem>,
): List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem> =
    mapList(input.sortedBy { option -> option.sortId }) {
        // Sorting by sortId first restores the order toOptionEntries stored (index 0, 1, 2...),
        // whatever order the rows arrive in. sortedBy is stable, so options with equal sequence
        // keep their input order. The same holds for the title and selections lists below.
        buildParticipantClientMenuOption(input = it, parentEntryId = parentEntryId)
    }

/**
 * Convert a list of [DatabaseOptionItem] to a list of [OptionItem.TypedOptionItem.TitleOptionItem]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param input The options to convert, ordered by their sequence
 *
 * @return a list of [OptionItem.TypedOptionItem.TitleOptionItem]
 */
fun toTitleOptions(
    parentEntryId: String,
    input: List<DatabaseOptionItem>,
): List<OptionItem.TypedOptionItem.TitleOptionItem> =
    mapList(input.sortedBy { option -> option.sortId }) {
        buildTitleOption(input = it, parentEntryId = parentEntryId)
    }

/**
 * Convert a list of [DatabaseOptionItem] to a list of [OptionItem.SelectionsOptionItem]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param input The options to convert, ordered by their sequence
 *
 * @return a list of [OptionItem.SelectionsOptionItem]
 */
fun toSelectionsOptions(
    parentEntryId: String,
    input: List<DatabaseOptionItem>,
): List<OptionItem.SelectionsOptionItem> =
    mapList(input.sortedBy { option -> option.sortId }) {
        buildSelectionsOption(input = it, parentEntryId = parentEntryId)
    }

/**
 * Convert [DatabaseCarouselWithRelated] to a [ChoicesFormat.CarouselFormat]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param input The stored carousel, if any
 *
 * @return a [ChoicesFormat.CarouselFormat]
 */
fun toCarouselFormat(
    parentEntryId: String,
    input: DatabaseCarouselWithRelated?,
): ChoicesFormat.CarouselFormat {
    // A null carousel yields empty choices and attachments, so the result is an empty
    // CarouselFormat, never null.
    val choices = input?.choices ?: emptyList()
    val titleItems = toTitleItemsWithInteractions(parentEntryId = parentEntryId, input = choices)
    val attachments = input?.attachments?.map { attachment -> attachment.toCarouselImage() } ?: emptyList()
    return ChoicesFormat.CarouselFormat(items = titleItems, images = attachments)
}

/**
 * Convert a list of [DatabaseItemWithInteractionsWithRelated] to a list of [TitleItem.TitleItemWithInteractions]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param input The carousel items to convert
 *
 * @return a list of [TitleItem.TitleItemWithInteractions]
 */
private fun toTitleItemsWithInteractions(
    parentEntryId: String,
    input: List<DatabaseItemWithInteractionsWithRelated>,
): List<TitleItem.TitleItemWithInteractions> =
    mapList(input) { interactionItemsWithRelated ->
        val item = interactionItemsWithRelated.item
        // Arguments are positional: title, subtitle, image.
        val titleItem = TitleItem.TitleImageItem(item.title, item.subTitle, item.imageId)
        // Each card's options are read back as title options, sorted by their stored sequence.
        val optionEntries = toTitleOptions(parentEntryId = parentEntryId, input = interactionItemsWithRelated.options)
        TitleItem.TitleItemWithInteractions(titleItem = titleItem, interactionItems = optionEntries)
    }

/**
 * Build the [OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem] from the [DatabaseOptionItem]
 *
 * @param input The [DatabaseOptionItem]
 * @param parentEntryId Unique identifier for the parent entry
 *
 * @return a [OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem]
 */
private fun buildParticipantClientMenuOption(
    input: DatabaseOptionItem,
    parentEntryId: String
): OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem {
    // A null stored title becomes an empty string.
    return OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem(
        optionId = input.optionId,
        parentEntryId = parentEntryId,
        title = input.title.orEmpty(),
    )
}

/**
 * Builds a [DatabaseOptionItem] from the [OptionItem]
 *
 * @param parentEntryId Unique identifier for the parent entry
 * @param input The input [OptionItem]
 * @param index Position of the option in the list
 * @param formatType Type of format for the option
 *
 * @return a [DatabaseOptionItem]
 */
private fun buildOptionEntry(
    parentEntryId: String,
    input: OptionItem,
    index: Int,
    formatType: MessageFormat.FormatType,
): DatabaseOptionItem {
    // Title options take their title from titleItem, and participant client menu and selections
    // options from title. Any other option type stores a null title.
    val title = when (input) {
        is OptionItem.TypedOptionItem.TitleOptionItem -> input.titleItem.title

        is OptionItem.SelectionsOptionItem -> input.title

        else -> (input as? OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem)?.title
    }
    // For title options the value's own title wins, falling back to the display title. So
    // optionValue is null only when no title was found either.
    val optionValue = when (input) {
        is OptionItem.TypedOptionItem.TitleOptionItem -> input.optionValue?.title ?: title
        else -> title
    }

    // sortId records the option's position in the input list, which the readers sort on.
    // parentId ties every option to its parent entry.
    return DatabaseOptionItem(
        optionId = input.optionId,
        title = title,
        type = formatType,
        sortId = index,
        optionValue = optionValue,
        parentId = parentEntryId,
    )
}

/**
 * Build the [OptionItem.TypedOptionItem.TitleOptionItem] from the [DatabaseOptionItem]
 *
 * @param input The [DatabaseOptionItem]
 * @param parentEntryId Unique identifier for the parent entry
 *
 * @return a [OptionItem.TypedOptionItem.TitleOptionItem]
 */
private fun buildTitleOption(
    input: DatabaseOptionItem,
    parentEntryId: String
): OptionItem.TypedOptionItem.TitleOptionItem {
    val optionId = input.optionId
    // A missing title becomes an empty string rather than null.
    val title = TitleItem.DefaultTitleItem(title = input.title.orEmpty())
    // The value falls back from optionValue to title to "". For example, optionValue null and
    // title "Yes" gives a value titled "Yes".
    val value = TitleItem.DefaultTitleItem(title = input.optionValue ?: input.title ?: "")
    return OptionItem.TypedOptionItem.TitleOptionItem(
        optionId = optionId,
        parentEntryId = parentEntryId,
        titleItem = title,
        optionValue = value,
    )
}

/**
 * Build the [OptionItem.SelectionsOptionItem] from the [DatabaseOptionItem]
 *
 * @param input The [DatabaseOptionItem]
 * @param parentEntryId Unique identifier for the parent entry
 *
 * @return a [OptionItem.SelectionsOptionItem]
 */
private fun buildSelectionsOption(
    input: DatabaseOptionItem,
    parentEntryId: String
): OptionItem.SelectionsOptionItem {
    // Prefers optionValue, which buildOptionEntry filled from the option value. The title is null
    // only when both stored fields are null.
    return OptionItem.SelectionsOptionItem(
        optionId = input.optionId,
        parentEntryId = parentEntryId,
        title = input.optionValue ?: input.title,
    )
}
