package app.database

import androidx.annotation.WorkerThread

/**
 * Contract for DAOs that insert rows and fall back to updating them; UpsertBaseDao builds upsert
 * on it.
 */
interface Upsertable<T> {
    /**
     * Insert a single object to the database
     *
     * @return The SQLite row ID, or -1 if the row is not inserted
     */
    @WorkerThread
    suspend fun insert(obj: T): Long

    /**
     * Update a single object in the database
     *
     * @return The number of rows updated
     */
    @WorkerThread
    suspend fun needsUpdate(obj: T): Int?

    /**
     * Inserts a List of object to the database
     *
     * @return The SQLite row IDs, or -1 if the row is not inserted
     */
    @WorkerThread
    suspend fun insertAll(obj: List<T>): List<Long>

}
