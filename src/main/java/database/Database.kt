package database

import androidx.sqlite.db.SupportSQLiteDatabase

/** The database a schema step (db.migration) works on. */
typealias Database = SupportSQLiteDatabase
