/*
 * Saves conversation entries of several payload kinds through the entry repository and reads them
 * back by refreshing the paging source that feeds the chat. It checks that sender, message
 * content, choice options, routing results and participant changes survive the round trip, and a
 * second test checks status updates and stored error details. Both tests write into the database
 * from CoreDatabase.getInstance and read through loadPage, which retries a source that those
 * writes invalidated. The random conversation id keys both the saved entries and the source they
 * are read from.
 */
package app.conversation

import android.content.Context
import androidx.paging.PagingSource
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.smi.mapping.toCoreConversationEntry
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversationEntry.ConversationEntryStatus
import com.salesforce.android.smi.network.data.domain.conversationEntry.CoreConversationEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.EntryPayload
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.Message
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.NetworkError
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.RoutingType
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.ParticipantChangedOperation
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.event.entries.ParticipantChangedEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem.TypedOptionItem.TitleOptionItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.titleItem.TitleItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.ChoicesFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.format.StaticContentFormat
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.EstimatedWaitTime
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.routing.RoutingFailureType
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.util.UUID

/** Entries stored through the app's database and read back through the chat feed's paging source. */
@RunWith(AndroidJUnit4::class)
class ConversationEntryRepositoryDaoTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val database = CoreDatabase.getInstance(context)
    /**
     * The entry repository is built on top of a conversation repository for TestConfiguration, and
     * both use the same database.
     */
    private val entries = ConversationEntryRepositoryDao.create(
        database,
        ConversationRepositoryDao.create(TestConfiguration, database),
    )
    /**
     * JUnit creates a new instance for each test, so each test gets a new random id. The paging
     * source is opened for this id, so it is asked only for entries saved under it.
     */
    private val conversationId = UUID.randomUUID()
    private val agent = CoreParticipant(subject = "agent-1", isLocal = false, role = "Agent", displayName = "Ann")

    /**
     * Every entry is sent by the agent, takes its entryType from the payload and also uses its
     * timestamp as its transcripted timestamp. Status defaults to Sent, so only the status test
     * passes another value.
     */
    private fun entry(identifier: String, payload: EntryPayload, timestamp: Long, status: ConversationEntryStatus = ConversationEntryStatus.Sent) =
        CoreConversationEntry(
            senderDisplayName = "Ann", conversationId = conversationId, sender = agent, payload = payload,
            entryType = payload.entryType, identifier = identifier, timestamp = timestamp, status = status,
            transcriptedTimestamp = timestamp,
        )

    /**
     * Makes up to five refresh loads of 20 items each, starting from no key. The first Page wins
     * and is turned into domain entries keyed by identifier, so a repeated identifier would keep
     * only its last entry. Any other result, such as Invalid, triggers another try with a fresh
     * source.
     */
    private suspend fun loadPage(): Map<String, CoreConversationEntry> {
        // A source invalidated while it loads (by the writes just made) is replaced by a new one,
        // as Paging does.
        repeat(5) {
            val page = entries.observeEntries(conversationId)
                .load(PagingSource.LoadParams.Refresh(key = null, loadSize = 20, placeholdersEnabled = false))
            if (page is PagingSource.LoadResult.Page) {
                return page.data.map { toCoreConversationEntry(it) }.associateBy { it.identifier }
            }
        }
        // Reached only when all five attempts returned something other than a Page.
        throw AssertionError("the paging source stayed invalid")
    }

    @Test
    fun entriesOfSeveralKindsReadBackThroughThePagingSource() = runBlocking {
        val text = Message.StaticContentMessage(id = "m1", content = StaticContentFormat.TextFormat("Hello"))
        // Builds the options o1 "Yes" and o2 "No" in that order, and the read-back list must keep
        // that order.
        val options = listOf("o1" to "Yes", "o2" to "No").map { (id, title) -> TitleOptionItem(id, "e2", TitleItem.DefaultTitleItem(title)) }
        val choices = Message.ChoicesMessage(id = "m2", content = ChoicesFormat.DisplayableOptionsFormat(options, "Continue?"))
        // Timestamps from 1,000 to 4,000 give the four entries distinct, increasing times; all
        // four are saved as new.
        entries.save(entry("e1", EntryPayload.MessagePayload("p1", text), 1_000L), isNew = true)
        entries.save(entry("e2", EntryPayload.MessagePayload("p2", choices), 2_000L), isNew = true)
        val routing = EntryPayload.RoutingResultPayload(
            "r1", "rec-1", RoutingFailureType.None, RoutingType.Initial, "", EstimatedWaitTime(true, 30),
        )
        entries.save(entry("e3", routing, 3_000L), isNew = true)
        val joined = ParticipantChangedEntry(ParticipantChangedOperation.Add, agent, "Ann")
        entries.save(entry("e4", EntryPayload.ParticipantChangedPayload("pc1", listOf(joined)), 4_000L), isNew = true)

        val read = loadPage()

        // A page size of 20 covers all four entries, so a missing key fails here rather than being
        // cut off by the page size.
        assertEquals(setOf("e1", "e2", "e3", "e4"), read.keys)
        assertEquals("agent-1", read.getValue("e1").sender.subject)
        val hello = (read.getValue("e1").payload as EntryPayload.MessagePayload).abstractMessage.content
        assertEquals("Hello", (hello as StaticContentFormat.TextFormat).text)
        val buttons = (read.getValue("e2").payload as EntryPayload.MessagePayload).abstractMessage.content
            as ChoicesFormat.DisplayableOptionsFormat
        assertEquals("Continue?", buttons.text)
        assertEquals(listOf("Yes", "No"), buttons.optionItems.map { (it as TitleOptionItem).titleItem.title })
        val routed = read.getValue("e3").payload as EntryPayload.RoutingResultPayload
        // The id, the record id and the 30-second estimated wait are compared as one list, so a
        // single assertion covers all three.
        assertEquals(listOf("r1", "rec-1", 30), listOf(routed.id, routed.recordId, routed.estimatedWaitTime.estimatedWaitTimeInSeconds))
        val change = (read.getValue("e4").payload as EntryPayload.ParticipantChangedPayload).entries.single()
        assertEquals(listOf(ParticipantChangedOperation.Add, "agent-1", "Ann"), listOf(change.operation, change.participant.subject, change.displayName))
    }

    @Test
    fun statusMovesForwardAndFailureIsStored() = runBlocking {
        val text = Message.StaticContentMessage(id = "m5", content = StaticContentFormat.TextFormat("Hi"))
        entries.save(entry("e5", EntryPayload.MessagePayload("p5", text), 5_000L, ConversationEntryStatus.Sending), isNew = true)
        entries.save(entry("e6", EntryPayload.MessagePayload("p6", text), 6_000L, ConversationEntryStatus.Sending), isNew = true)

        // The order matters here. Delivered is set first and then an older Sent, so the assertion
        // below checks that the status does not move backwards.
        entries.updateStatus("e5", ConversationEntryStatus.Delivered)
        // A late "sent" does not move a delivered entry back.
        entries.updateStatus("e5", ConversationEntryStatus.Sent)
        entries.updateStatus("e6", ConversationEntryStatus.Error)
        // The stored error is given as a message and the code 417; reading back expects it as
        // NetworkError.ExpectationFailedError.
        entries.setErrorDetails("e6", "Expectation failed", 417)

        val read = loadPage()
        assertEquals(ConversationEntryStatus.Delivered, read.getValue("e5").status)
        // An entry whose status alone changed keeps a null error.
        assertEquals(null, read.getValue("e5").error)
        assertEquals(ConversationEntryStatus.Error, read.getValue("e6").status)
        assertEquals(NetworkError.ExpectationFailedError, read.getValue("e6").error)
    }
}
