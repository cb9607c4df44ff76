package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseWebView
import java.net.URL

abstract class AttachmentDownloadCache : UpsertBaseDao<DatabaseWebView>() {
    /**
     * Suspending, so it must be called from a coroutine with an entry id and a URL.
     */
    abstract suspend fun downloadAttachment(
        entryId: String,
        formattedUrl: URL,
    ): Int
}
