package com.salesforce.android.smi.core.internal.data.local

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import database.DatabaseSettings
import entity.ConversationRecord
import entity.Deployment
import entity.TermsAndConditionsDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.UUID

/** The core database opened the app's way (passphrase, SQLCipher stand-in) keeps a conversation. */
@RunWith(AndroidJUnit4::class)
class CoreDatabaseTest {
    @Test
    fun conversationRowRoundTrips() = runBlocking {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val database = CoreDatabase.getInstance(context)
        val record = ConversationRecord(
            identifier = UUID.randomUUID(),
            developerName = "Galsato_Chat",
            createdAt = 1_700_000_000_000,
            inboundHighWatermarkEntryId = null,
            outboundHighWatermarkEntryId = "entry-1",
            lastActivityTimestamp = 1_700_000_000_500,
            dorveNoSubmissionTimestamp = null,
            termsAndConditions = TermsAndConditionsDto(true, null, "Terms", false, PreChatErrorType.None),
        )

        // The conversation's deployment must exist first: foreign keys are on.
        database.participantDao().insert(Deployment("Galsato_Chat", "00D000000000001"))
        database.conversationDao().insert(record)
        val loaded = database.conversationDao().loadConversation(record.identifier)

        assertEquals(record, loaded?.record)
        assertEquals(emptyList<Any>(), loaded?.participants)
        // The database is a process-wide singleton, possibly opened by an earlier test under that
        // test's files directory, so its name is checked rather than a file of this test's context.
        assertEquals(DatabaseSettings.getInstance(context).databaseName, database.openHelper.databaseName)
    }
}
