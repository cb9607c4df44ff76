/*
 * Migration contract whose migrate step does nothing with the database by default.
 */
package db.migration

import database.Database

interface Migration {
    fun migrate(db: Database) {}
}
