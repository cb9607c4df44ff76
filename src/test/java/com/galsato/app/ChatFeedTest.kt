package com.galsato.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.chat.extensions.getOrCreateDir
import app.chat.extensions.toFileUri
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/**
 * The chat feed, opened from Dart through the messaging channel, against the stand-in messaging
 * server: sending a text, an agent's text, a failed send and its retry, and leaving the chat; a
 * text refused after the agent ends the messaging session, resent by Start conversation;
 * sending picked attachments, and an agent's image in the attachment viewer; an agent's form
 * message filled in section by section, and a date-time input that submits its start time.
 */
@RunWith(AndroidJUnit4::class)
class ChatFeedTest : ChatTestBase() {

    @Test
    fun sendATextAndSeeItSent() {
        send("Hello there")
        waitFor(hasText("Hello there"))
        waitFor(hasText("Sent"))
        assertTrue(server.latestConversation()!!.entries.any { it.payload.toString().contains("Hello there") })
    }

    @Test
    fun anAgentsTextAppearsAndBackLeavesTheChat() {
        server.postAgentText(server.latestConversation()!!.id, "Hi, Sam here")
        waitFor(hasText("Hi, Sam here"))

        (chat.get() as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("back finishes the chat", chat.get().isFinishing)
    }

    @Test
    fun aFailedSendShowsItsErrorAndRetries() {
        compose.onNode(hasSetTextAction()).performTextInput("Are you there?")
        // Every request with a bearer token fails until the server is told otherwise.
        server.failNextWith401(1_000)
        compose.onNode(hasContentDescription("Send")).performClick()
        waitFor(hasText("The message could not be sent"))
        server.failNextWith401(0)
        // The footer of the failed message asks first, then retries.
        waitFor(hasText("The message could not be sent")).performClick()
        waitFor(hasText("Retry")).performClick()
        waitUntil { compose.onAllNodes(hasText("The message could not be sent"), useUnmergedTree = true).fetchSemanticsNodes().isEmpty() }
        waitUntil { server.latestConversation()!!.entries.any { it.payload.toString().contains("Are you there?") } }
    }

    @Test
    fun afterTheAgentEndsTheSessionStartConversationResendsTheRefusedText() {
        server.endSession(server.latestConversation()!!.id)
        waitFor(hasText("Sam from support left the conversation"))
        send("One more thing")
        waitFor(hasText("The server did not accept the message"))
        // Hidden pre-chat only: the button resends the text as the start of a new messaging session.
        waitFor(hasText("Start conversation")).performClick()
        waitFor(hasText("Sent"))
        val conversation = server.latestConversation()!!
        assertTrue(conversation.sessionOpen && conversation.entries.any { it.payload.toString().contains("One more thing") })
    }

    /** Picks [file] from the bottom sheet's [source], answering the picker the app starts with its content uri. */
    private fun pick(source: String, file: File) {
        compose.onNode(hasContentDescription("Add attachment")).performClick()
        waitFor(hasText(source)).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = shadowOf(chat.get()).nextStartedActivityForResult
        shadowOf(chat.get()).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(context.toFileUri(file)))
    }

    /** An entry of the feed that opens when clicked: here, an attachment's bubble. */
    private val attachmentBubble = hasClickAction() and isEnabled() and hasAnyAncestor(hasScrollToIndexAction())

    private fun png(name: String) = File(context.getOrCreateDir(), name).apply {
        outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    @Test
    fun aPickedPdfAndImageAreSentAsAttachments() {
        pick("File", File(context.getOrCreateDir(), "report.pdf").apply { writeText("%PDF-1.4 report") })
        pick("Photo library", png("photo.png"))
        // Both are previewed in the input, each removable, until they are sent.
        waitUntil { compose.onAllNodes(hasContentDescription("Remove attachment")).fetchSemanticsNodes().size == 2 }
        compose.onNode(hasContentDescription("Send")).performClick()
        waitUntil {
            val sent = server.latestConversation()!!.entries.map { it.payload.toString() }
            sent.any { "PdfAsset" in it } && sent.any { "CarouselImage" in it }
        }
        waitUntil { compose.onAllNodes(attachmentBubble).fetchSemanticsNodes().size == 2 }
    }

    @Test
    fun anAgentsImageOpensInTheViewerAndIsShared() {
        server.postAgentFile(server.latestConversation()!!.id, "receipt.png", "image/png", png("agent.png").readBytes())
        waitFor(attachmentBubble).performClick()
        waitFor(hasText("Attachment"))
        waitFor(hasContentDescription("Share file")).performClick()
        val chooser = shadowOf(chat.get()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("receipt.png", share.clipData!!.description.label)
    }

    /** The agent posts a two-section form (a required text, then a choice that submits) and the chat opens it from its card. */
    private fun openAgentsForm(): String {
        val label = { title: String -> """{"titleItemType":"DefaultTitleItem","title":"$title"}""" }
        val option = { id: String -> """{"optionId":"$id","parentEntryId":"form","titleItem":${label(id)}}""" }
        val form = server.postAgentEntry(
            server.latestConversation()!!.id,
            """{"messageType":"FormMessage","form":{"formatType":"Inputs","formTitle":{"title":"Survey"},"message":{"title":"Tell us about you"},
               "sections":[{"sectionType":"SingleInputSection","input":{"inputType":"TextInput","id":"name","label":${label("Your name")},"required":true,"hintText":"As on your licence"}},
                 {"sectionType":"SingleInputSection","submitForm":true,"input":{"inputType":"SelectInput","id":"car","label":${label("Your car")},
                   "multipleSelection":false,"optionItems":[${option("Red")},${option("Blue")}]}}]}}""",
        )
        waitFor(hasText("Tell us about you"))
        compose.onNode(hasText("Tell us about you") and hasClickAction()).performClick()
        waitFor(hasText("Your name (required)"))
        return form.identifier
    }

    @Test
    fun anAgentsFormIsFilledSectionBySectionAndSubmitted() {
        val formId = openAgentsForm()
        assertEquals("the hint shows once", 1, compose.onAllNodes(hasText("As on your licence")).fetchSemanticsNodes().size)
        compose.onNode(hasSetTextAction()).performTextInput("Ann")
        compose.onNode(hasText("Next")).performClick()
        waitFor(hasText("Blue")).performClick()
        compose.onNode(hasText("Submit")).performClick()

        // Back in the feed, the response shows (as sent, until the server reports the form's result).
        waitFor(hasText("Sending form…"))
        waitUntil { server.latestConversation()!!.entries.any { it.payload.toString().contains("FormResponseMessage") } }
        val response = server.latestConversation()!!.entries.last().payload.toString()
        assertTrue(response, response.contains("\"Ann\"") && response.contains("\"Blue\"") && response.contains("\"inReplyToMessageId\":\"$formId\""))
    }

    @Test
    fun aDateTimeInputSubmitsTheTimeOfItsStartDate() {
        val label = """{"titleItemType":"DefaultTitleItem","title":"Pick-up"}"""
        server.postAgentEntry(
            server.latestConversation()!!.id,
            """{"messageType":"FormMessage","form":{"formatType":"Inputs","formTitle":{"title":"Booking"},"message":{"title":"When suits you?"},
               "sections":[{"sectionType":"SingleInputSection","submitForm":true,"input":{"inputType":"DatePickerInput","id":"when","label":$label,
                 "dateOrTimeFormat":"yyyy-MM-dd HH:mm","startDate":"2026-12-17 14:30"}}]}}""",
        )
        waitFor(hasText("When suits you?"))
        compose.onNode(hasText("When suits you?") and hasClickAction()).performClick()
        waitFor(hasText("Submit")).performClick()
        waitUntil { server.latestConversation()!!.entries.any { it.payload.toString().contains("FormResponseMessage") } }
        val response = server.latestConversation()!!.entries.last().payload.toString()
        assertTrue(response, response.contains("2026-12-17 14:30"))
    }

    @Test
    fun aRequiredInputBlocksNext() {
        openAgentsForm()
        compose.onNode(hasText("Next")).performClick()
        waitFor(hasText("This field is required"))
        assertTrue(compose.onAllNodes(hasText("Your car")).fetchSemanticsNodes().isEmpty())
    }
}
