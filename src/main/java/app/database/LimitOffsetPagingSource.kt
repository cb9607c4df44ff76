package app.database

import android.database.Cursor
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.withTransaction
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pages the rows of one query by position (LIMIT/OFFSET), as the hand-kept DAO code expects of
 * room-paging's source of the same name: the DAO passes its query, the database and the tables
 * the rows are read from, and turns each page's cursor into items in [convertRows]. The registry
 * serves room-paging only in a version that needs a newer Room, so the project keeps this one.
 *
 * Each load counts the query's rows and reads one page in a single transaction; the keys are row
 * positions. A change to any of the tables invalidates the source, and Paging then asks for a new
 * one.
 */
abstract class LimitOffsetPagingSource<Value : Any>(
    private val sourceQuery: RoomSQLiteQuery,
    private val db: RoomDatabase,
    vararg tables: String,
) : PagingSource<Int, Value>() {

    private val observerRegistered = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Value> {
        if (observerRegistered.compareAndSet(false, true)) {
            db.invalidationTracker.addWeakObserver(observer)
        }
        val page = db.withTransaction {
            val itemCount = countRows()
            val key = params.key ?: 0
            val limit = when (params) {
                is LoadParams.Prepend -> minOf(key, params.loadSize)
                else -> params.loadSize
            }
            val offset = when (params) {
                is LoadParams.Prepend -> maxOf(0, key - params.loadSize)
                is LoadParams.Append -> key
                // A refresh past the end (rows were deleted) reads the last page instead.
                is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
            }
            val rows = readPage(limit, offset)
            val nextPosition = offset + rows.size
            LoadResult.Page(
                data = rows,
                prevKey = if (rows.isEmpty() || offset <= 0) null else offset,
                nextKey = if (rows.isEmpty() || nextPosition >= itemCount) null else nextPosition,
                itemsBefore = offset,
                itemsAfter = maxOf(0, itemCount - nextPosition),
            )
        }
        return if (invalid) LoadResult.Invalid() else page
    }

    override fun getRefreshKey(state: PagingState<Int, Value>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /** Turns the rows of one page into items; the cursor is closed by the caller. */
    protected abstract fun convertRows(cursor: Cursor): List<Value>

    private fun countRows(): Int {
        val countQuery = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )", sourceQuery.argCount)
        countQuery.copyArgumentsFrom(sourceQuery)
        val cursor = db.query(countQuery)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            countQuery.release()
        }
    }

    private fun readPage(limit: Int, offset: Int): List<Value> {
        val argCount = sourceQuery.argCount
        val pageQuery = RoomSQLiteQuery.acquire("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?", argCount + 2)
        pageQuery.copyArgumentsFrom(sourceQuery)
        pageQuery.bindLong(argCount + 1, limit.toLong())
        pageQuery.bindLong(argCount + 2, offset.toLong())
        val cursor = db.query(pageQuery)
        try {
            return convertRows(cursor)
        } finally {
            cursor.close()
            pageQuery.release()
        }
    }
}
