/*
 * Defines a SQLCipher-backed Room database for sessions with one DAO accessor. Its companion
 * extends EncryptedDatabaseFactory with the name "auth" and a shared, stateless builder that takes
 * a context, a file name and an open-helper factory.
 */
package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.SessionDao
import app.encryption.EncryptedDatabaseFactory
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

// Builds the encrypted authorization database on the application context.
private class AuthorizationDatabaseFactory : Function3<Context, String, SupportOpenHelperFactory, AuthorizationDatabase> {
    /**
     * Builds on the application context, so no short-lived context is held. On a schema version
     * change that has no migration, Room drops and recreates the tables, discarding stored
     * sessions.
     */
    override fun invoke(context: Context, dbName: String, supportFactory: SupportOpenHelperFactory): AuthorizationDatabase =
        Room.databaseBuilder(context.applicationContext, AuthorizationDatabase::class.java, dbName)
            .openHelperFactory(supportFactory)
            .fallbackToDestructiveMigration()
            .build()

    companion object {
        val instance = AuthorizationDatabaseFactory()
    }
}

internal abstract class AuthorizationDatabase : RoomDatabase() {

    abstract fun authorizationDao(): SessionDao

    companion object :
        EncryptedDatabaseFactory<AuthorizationDatabase>(
            "auth",
            AuthorizationDatabaseFactory.instance
        )
}
