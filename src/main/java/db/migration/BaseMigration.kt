/*
 * Base class for database migrations declared with a start and end schema version.
 */
package db.migration

import database.Database

abstract class BaseMigration(val startVersion: Int, val endVersion: Int) {
    abstract fun migrate(db: Database)
}
