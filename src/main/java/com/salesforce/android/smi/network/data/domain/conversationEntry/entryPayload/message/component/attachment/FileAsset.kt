package com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.attachment

import java.io.File
import kotlin.jvm.Transient

/**
 * A file attached to a message. On the wire "fileAssetType" names the subtype (its class name).
 *
 * @property url Where the server serves the file, if it does.
 * @property file The local copy, once there is one; never read from or written to JSON.
 */
public sealed class FileAsset {
    public abstract val id: String
    public abstract val name: String
    public abstract val mimeType: String
    public abstract val url: String?
    public abstract val file: File?

    public sealed class ImageAsset : FileAsset() {
        public data class CarouselImage(
            override val id: String,
            override val name: String,
            override val mimeType: String,
            override val url: String? = null,
            @Transient
            override val file: File? = null,
        ) : ImageAsset()

        public data class RichLinkImage(
            override val id: String,
            override val name: String,
            override val mimeType: String,
            override val url: String? = null,
            @Transient
            override val file: File? = null,
        ) : ImageAsset()
    }

    public data class PdfAsset(
        override val id: String,
        override val name: String,
        override val mimeType: String = PdfMimeType.PDF.value,
        override val url: String? = null,
        @Transient
        override val file: File? = null,
    ) : FileAsset() {
        public enum class PdfMimeType(public val value: String) {
            PDF("application/pdf"),
        }
    }
}
