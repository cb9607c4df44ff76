/*
 * Declares the main encrypted Room database, whose abstract accessors expose DAOs, caches, form
 * stores and api.base service types tied to one database instance. Its companion extends
 * EncryptedDatabaseFactory with a stateless builder. That builder opens the file through the given
 * SQLCipher open-helper factory on the application context. It also installs every migration that
 * MigrationRegistry returns for that context.
 */
package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import api.base.AccountServiceBase
import api.base.ContactServiceBase
import api.base.ConversationServiceBase
import api.base.DeviceServiceBase
import api.base.EventServiceBase
import api.base.MessagingServiceBase
import api.base.SessionServiceBase
import api.base.TokenServiceBase
import api.base.UploadServiceBase
import app.database.AttachmentDao
import app.database.ReceiptDao
import app.database.ConversationCountDao
import app.database.ConversationEntryDao
import app.database.ProfileDao
import app.database.CapabilitiesDao
import app.database.ConfigurationDao
import app.database.ConversationDao
import app.database.MessageDao
import app.database.ReadMarkerDao
import app.database.dao.AcknowledgementQueue
import app.database.dao.AttachmentDownloadCache
import app.database.dao.ConversationEntryCache
import app.database.dao.ConversationMetadataCache
import app.database.dao.ConversationQueryCache
import app.database.dao.ConversationTranscriptCache
import app.encryption.EncryptedDatabaseFactory
import app.database.EntryUpsertDao
import app.database.ParticipantDao
import form.FormErrorDao
import form.FormOptionDao
import form.InputValueDao
import form.RecordResultDao
import form.SectionDao
import form.SelectInputDao
import form.TextInputDao
import migration.MigrationRegistry
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

// Builds the encrypted core database on the application context, with the registered migrations.
private class CoreDatabaseFactory : Function3<Context, String, SupportOpenHelperFactory, CoreDatabase> {
    /**
     * Builds on the application context, so no Activity-scoped context is kept alive. Every open
     * goes through the SQLCipher factory, so the file is read and written encrypted. The spread
     * operator turns the registry's array into the vararg that addMigrations expects. Builder call
     * order does not matter: Room tries the registered migrations first. Only when no chain of
     * them covers the old-to-new version does it drop and recreate the tables, losing stored data
     * instead of failing to open.
     */
    override fun invoke(context: Context, dbName: String, supportFactory: SupportOpenHelperFactory): CoreDatabase =
        Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, dbName)
            .openHelperFactory(supportFactory)
            .fallbackToDestructiveMigration()
            .addMigrations(
                *MigrationRegistry.getInstance(context).migrations()
            )
            .build()

    companion object {
        // One shared instance is enough because the builder keeps no state between calls.
        val instance = CoreDatabaseFactory()
    }
}

/**
 * CoreDatabase_Impl, a hand-kept copy of the code Room generates (no Room compiler runs here),
 * implements these abstract DAO accessors. Each call returns the DAO bound to this database
 * instance.
 */
internal abstract class CoreDatabase : RoomDatabase() {

    abstract fun capabilitiesDao(): CapabilitiesDao

    abstract fun conversationEntryDao(): ConversationEntryDao

    abstract fun conversationDao(): ConversationDao

    abstract fun readMarkerDao(): ReadMarkerDao

    abstract fun profileDao(): ProfileDao

    abstract fun conversationCountDao(): ConversationCountDao

    abstract fun messageDao(): MessageDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun receiptDao(): ReceiptDao

    abstract fun participantDao(): ParticipantDao

    abstract fun entryUpsertDao(): EntryUpsertDao

    abstract fun conversationEntryCache(): ConversationEntryCache

    abstract fun conversationTranscriptCache(): ConversationTranscriptCache

    abstract fun sectionDao(): SectionDao

    abstract fun inputValueDao(): InputValueDao

    abstract fun conversationServiceBase(): ConversationServiceBase

    abstract fun formErrorDao(): FormErrorDao

    abstract fun messagingServiceBase(): MessagingServiceBase

    abstract fun sessionServiceBase(): SessionServiceBase

    abstract fun accountServiceBase(): AccountServiceBase

    abstract fun recordResultDao(): RecordResultDao

    abstract fun formOptionDao(): FormOptionDao

    abstract fun deviceServiceBase(): DeviceServiceBase

    abstract fun tokenServiceBase(): TokenServiceBase

    abstract fun selectInputDao(): SelectInputDao

    abstract fun acknowledgementQueue(): AcknowledgementQueue

    abstract fun configurationDao(): ConfigurationDao

    abstract fun textInputDao(): TextInputDao

    abstract fun conversationQueryCache(): ConversationQueryCache

    abstract fun conversationMetadataCache(): ConversationMetadataCache

    abstract fun contactServiceBase(): ContactServiceBase

    abstract fun uploadServiceBase(): UploadServiceBase

    abstract fun eventServiceBase(): EventServiceBase

    abstract fun attachmentDownloadCache(): AttachmentDownloadCache

    /**
     * Passes null where AuthorizationDatabase passes "auth", so how the file is named is left to
     * how EncryptedDatabaseFactory handles a null name.
     */
    companion object : EncryptedDatabaseFactory<CoreDatabase>(
        null,
        CoreDatabaseFactory.instance
    )
}
