package app.telletix.mapping

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment.FileAsset
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.richLink.LinkItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat

import entity.DatabaseAttachment
import entity.DatabaseRichLink

/**
 * Convert a list of [FileAsset] to a list of [DatabaseAttachment]
 *
 * @param entryId Unique identifier for the parent entry
 * @param input The files of the message
 *
 * @return a list of [DatabaseAttachment]
 */
internal fun toAttachments(
    entryId: String,
    input: List<FileAsset>,
): List<DatabaseAttachment> =
    input.map { asset ->
        // The local file is not stored; only what the server gave (id, name, type, url) is kept.
        DatabaseAttachment(
            id = asset.id,
            name = asset.name,
            mimeType = asset.mimeType,
            url = asset.url,
            parentEntryId = entryId,
        )
    }

/**
 * Convert the images of a carousel to a list of [DatabaseAttachment]
 *
 * @param entryId Unique identifier for the carousel entry
 *
 * @return a list of [DatabaseAttachment]
 */
internal fun List<FileAsset.ImageAsset.CarouselImage>.toCarouselImages(entryId: String): List<DatabaseAttachment> =
    toAttachments(entryId, this)

/**
 * Convert a [DatabaseAttachment] back to a [FileAsset]: a PDF when its type says so, an image
 * otherwise.
 *
 * @return a [FileAsset]
 */
internal fun DatabaseAttachment.toAttachment(): FileAsset =
    if (mimeType == FileAsset.PdfAsset.PdfMimeType.PDF.value) {
        FileAsset.PdfAsset(id = id, name = name, mimeType = mimeType, url = url)
    } else {
        toCarouselImage()
    }

/**
 * Convert a [DatabaseAttachment] to a [FileAsset.ImageAsset.CarouselImage]
 *
 * @return a [FileAsset.ImageAsset.CarouselImage]
 */
internal fun DatabaseAttachment.toCarouselImage(): FileAsset.ImageAsset.CarouselImage =
    FileAsset.ImageAsset.CarouselImage(id = id, name = name, mimeType = mimeType, url = url)

/**
 * Build a [DatabaseRichLink] from the image and the link of a [StaticContentFormat.RichLinkFormat]
 *
 * @param entryId Unique identifier for the parent entry
 * @param image The image shown with the link
 * @param linkItem The link
 *
 * @return a [DatabaseRichLink]
 */
internal fun toRichLink(
    entryId: String,
    image: FileAsset.ImageAsset.RichLinkImage,
    linkItem: LinkItem,
): DatabaseRichLink =
    DatabaseRichLink(
        imageId = image.id,
        title = linkItem.titleItem.title,
        url = linkItem.url,
        // An image without a url is stored with an empty one.
        assetUrl = image.url.orEmpty(),
        mimeType = image.mimeType,
        description = linkItem.description,
        name = image.name,
        parentEntryId = entryId,
    )

/**
 * Convert a [DatabaseRichLink] back to a [StaticContentFormat.RichLinkFormat]
 *
 * @param text The text of the message
 *
 * @return a [StaticContentFormat.RichLinkFormat]
 */
internal fun DatabaseRichLink.toRichLinkFormat(text: String?): StaticContentFormat.RichLinkFormat =
    StaticContentFormat.RichLinkFormat(
        image = FileAsset.ImageAsset.RichLinkImage(
            id = imageId,
            name = name,
            mimeType = mimeType,
            url = assetUrl.ifEmpty { null },
        ),
        linkItem = LinkItem(
            url = url,
            titleItem = TitleItem.DefaultTitleItem(title = title),
            description = description,
        ),
        text = text,
    )
