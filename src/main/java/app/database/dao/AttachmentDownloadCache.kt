package app.database.dao

import app.database.UpsertBaseDao
import entity.AttachmentDownload
import java.net.URL

abstract class AttachmentDownloadCache : UpsertBaseDao<AttachmentDownload>() {
    /**
     * Suspending, so it must be called from a coroutine with an entry id and a URL.
     */
    abstract suspend fun downloadAttachment(
        entryId: String,
        formattedUrl: URL,
    ): Int
}
