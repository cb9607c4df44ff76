package app.database

import androidx.annotation.WorkerThread

abstract class UpsertBaseDao<T> : Upsertable<T> {

    /**
     * Upsert a single object to the database.
     *
     * @return The SQLite row ID
     */
    @WorkerThread
    open suspend fun upsert(obj: T): Long {
        val insertResult = insert(obj)

        return shouldUpdate(obj, insertResult)
    }

    /**
     * Upsert a List of object to the database.
     *
     * @return The SQLite row IDs
     */
    @WorkerThread
    open suspend fun upsertAll(obj: List<T>): List<Long> {
        val results: MutableList<Long> = insertAll(obj).toMutableList()

        // Pairs obj[i] with results[i], so insertAll must return one ID per input, in input order.
        for (i in results.indices) {
            results[i] = shouldUpdate(obj[i], results[i])
        }

        return results
    }

    /**
     * An insert result of -1 triggers needsUpdate and yields 0 whatever that returns; other
     * results pass through unchanged.
     */
    private suspend fun shouldUpdate(obj: T, returnValue: Long): Long {
        // if entry not inserted then try update
        return if (returnValue == -1L) {
            needsUpdate(obj)

            0L
        } else {
            returnValue
        }
    }
}
