package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.database.AttachmentDao
import cachedao.AttachmentMetadataDao
import cachedao.AttachmentUploadDao
import cachedao.DraftDao
import cachedao.EntryMetadataDao
import cachedao.MetadataCacheDao
import app.database.ReceiptDao
import cachedao.RemoteConfigDao
import cachedao.TranscriptDao
import conversationdao.AttachmentDownloadCacheDao
import app.database.ConversationCountDao
import app.database.ConversationEntryDao
import conversationdao.ConversationSettingsDao
import app.database.ProfileDao
import conversationdao.UpdateEntryDao
import app.database.CapabilitiesDao
import app.database.ConversationDao
import dao.ConversationQueryDao
import dao.ConversationSyncDao
import dao.EntryQueueDao
import app.database.MessageDao
import dao.MessageStateDao
import dao.MetadataEntryDao
import dao.ParticipantRoleDao
import dao.PendingMessageDao
import app.database.ReadMarkerDao
import dao.TranscriptCacheDao
import app.encryption.EncryptedDatabaseFactory
import entrydao.AckQueueItemDao
import entrydao.AliasDao
import entrydao.EntryCacheDao
import entrydao.EntryStatusDao
import app.database.EntryUpsertDao
import app.database.ParticipantDao
import entrydao.ReactionDao
import migration.MigrationRegistry
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

// Builds the encrypted core database on the application context, with the registered migrations.
private class CoreDatabaseFactory : Function3<Context, String, SupportOpenHelperFactory, CoreDatabase> {
    /**
     * Registered migrations are used where they cover a version change. The destructive fallback
     * applies only when no migration path exists, and it wipes cached conversation data rather
     * than failing to open.
     */
    override fun invoke(context: Context, dbName: String, supportFactory: SupportOpenHelperFactory): CoreDatabase =
        Room.databaseBuilder(context.applicationContext, CoreDatabase::class.java, dbName)
            .openHelperFactory(supportFactory)
            .fallbackToDestructiveMigration()
            .addMigrations(
                *MigrationRegistry.getInstance(context).migrations()
            )
            .build()

    /**
     * One stateless instance is shared and handed to the encrypted database factory below.
     */
    companion object {
        val instance = CoreDatabaseFactory()
    }
}

/**
 * Room generates the implementations of these abstract DAO accessors. Each call returns the DAO
 * bound to this database instance.
 */
internal abstract class CoreDatabase : RoomDatabase() {

    abstract fun capabilitiesDao(): CapabilitiesDao

    abstract fun entryQueueDao(): EntryQueueDao

    abstract fun conversationEntryDao(): ConversationEntryDao

    abstract fun updateEntryDao(): UpdateEntryDao

    abstract fun conversationDao(): ConversationDao

    abstract fun conversationQueryDao(): ConversationQueryDao

    abstract fun metadataEntryDao(): MetadataEntryDao

    abstract fun readMarkerDao(): ReadMarkerDao

    abstract fun transcriptCacheDao(): TranscriptCacheDao

    abstract fun entryCacheDao(): EntryCacheDao

    abstract fun metadataCacheDao(): MetadataCacheDao

    abstract fun profileDao(): ProfileDao

    abstract fun conversationCountDao(): ConversationCountDao

    abstract fun messageDao(): MessageDao

    abstract fun aliasDao(): AliasDao

    abstract fun reactionDao(): ReactionDao

    abstract fun attachmentDao(): AttachmentDao

    abstract fun attachmentDownloadCacheDao(): AttachmentDownloadCacheDao

    abstract fun ackQueueItemDao(): AckQueueItemDao

    abstract fun remoteConfigDao(): RemoteConfigDao

    abstract fun draftDao(): DraftDao

    abstract fun receiptDao(): ReceiptDao

    abstract fun participantDao(): ParticipantDao

    abstract fun entryUpsertDao(): EntryUpsertDao

    abstract fun transcriptDao(): TranscriptDao

    abstract fun entryMetadataDao(): EntryMetadataDao

    abstract fun entryStatusDao(): EntryStatusDao

    abstract fun conversationSettingsDao(): ConversationSettingsDao

    abstract fun participantRoleDao(): ParticipantRoleDao

    abstract fun messageStateDao(): MessageStateDao

    abstract fun conversationSyncDao(): ConversationSyncDao

    abstract fun attachmentMetadataDao(): AttachmentMetadataDao

    abstract fun attachmentUploadDao(): AttachmentUploadDao

    abstract fun pendingMessageDao(): PendingMessageDao

    /**
     * This differs from the authorization database only in passing null instead of "auth" as the
     * first argument. Both use the same encrypted factory base.
     */
    companion object : EncryptedDatabaseFactory<CoreDatabase>(
        null,
        CoreDatabaseFactory.instance
    )
}
