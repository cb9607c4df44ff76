/*
 * Stores a conversation with two participants, then saves an email pre-chat field and accepted
 * terms with a submission time, and checks that getConversation returns all of them. The entry
 * repository test creates its repositories for the same TestConfiguration declared here.
 */
package app.conversation

import android.content.Context
import android.os.Parcel
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.core.internal.data.domain.dorveNo.InternalDorveNoField
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.data.domain.conversation.CoreConversation
import com.salesforce.android.smi.network.data.domain.participant.CoreParticipant
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import java.net.URL
import java.util.UUID

/** The deployment the repositories are created for. */
internal object TestConfiguration : Configuration {
    /**
     * These are fixed deployment values. The parcel methods write nothing, so this configuration
     * cannot be restored from a Parcel.
     */
    override val url = URL("https://chat.example.com/")
    override val isLoggingEnabled = false
    override val developerName = "Support"
    override val organizationId = "00D000000000001"
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
}

/** A conversation stored through the app's database and read back as the domain model. */
@RunWith(AndroidJUnit4::class)
class ConversationRepositoryDaoTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Built over the database from CoreDatabase.getInstance, the same way the entry repository
     * test builds its repositories.
     */
    private val repository = ConversationRepositoryDao.create(TestConfiguration, CoreDatabase.getInstance(context))

    @Test
    fun conversationWithParticipantsAndPreChatFieldsReadsBack() = runBlocking {
        val id = UUID.randomUUID()
        val participants = listOf(
            CoreParticipant(subject = "user-1", isLocal = true, displayName = "Me"),
            CoreParticipant(subject = "agent-1", isLocal = false, role = "Agent", displayName = "Ann"),
        )
        // createdAt 1,000 comes from persistConversation. The 2,000 below is kept separately as
        // the pre-chat submission time.
        repository.persistConversation(CoreConversation(id, "Support", participants, createdAt = 1_000L))
        val email = InternalDorveNoField(
            name = "Email", order = 1, labels = PreChatLabels("Your email"), type = PreChatFieldType.Email,
            required = true, maxLength = 80, userInput = "me@example.com",
        )
        // The terms' user input is set after construction, and it must read back as the string
        // "true".
        val terms = TermsAndConditions(enabled = true, required = true, rawLabel = "I accept").apply { userInput = "true" }
        repository.saveConversation(id, listOf(email), terms, timestamp = 2_000L)

        // The !! fails the test at once if nothing was stored under this id.
        val conversation = repository.getConversation(id)!!

        assertEquals(id, conversation.identifier)
        assertEquals("Support", conversation.developerName)
        assertEquals(1_000L, conversation.createdAt)
        // Participants are sorted by subject before comparing, so the order in which the
        // repository returns them does not matter.
        assertEquals(
            listOf("agent-1" to "Ann", "user-1" to "Me"),
            conversation.participants.map { it.subject to it.displayName }.sortedBy { it.first },
        )
        // Only user-1 was created as local, so the flag must survive storage.
        assertEquals(listOf("user-1"), conversation.participants.filter { it.isLocal }.map { it.subject })
        val field = conversation.dorveNoFields!!.single()
        assertEquals(listOf("Email", "Your email", "me@example.com"), listOf(field.name, field.labels.display, field.userInput))
        assertEquals(2_000L, conversation.dorveNoSubmissionTimestamp)
        // The raw label given above must read back as the terms' label.
        assertEquals(listOf("I accept", "true"), conversation.termsAndConditions!!.let { listOf(it.label, it.userInput) })
    }
}
