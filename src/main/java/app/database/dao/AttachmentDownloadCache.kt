package app.database.dao

import app.database.UpsertBaseDao
import entity.DatabaseWebView
import java.net.URL

abstract class AttachmentDownloadCache : UpsertBaseDao<DatabaseWebView>() {
    /**
     * Sets formattedUrl of the web view of the entry with this id; returns the rows changed.
     * Suspending, so it must be called from a coroutine with an entry id and a URL.
     */
    abstract suspend fun updateFormattedUrl(
        entryId: String,
        formattedUrl: URL,
    ): Int
}
