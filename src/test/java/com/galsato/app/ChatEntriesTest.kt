/*
 * Posts agent and system entries as JSON into the server's latest conversation, then waits for the
 * chat feed, found through Compose semantics, to show each one. The server, the chat activity and
 * the waiting and sending helpers come from ChatTestBase. The JSON helpers splice fragments into
 * one another as raw strings. Replies are checked on the server side by reading back its stored
 * entries. Link and web-view entries are checked through the view intent the app starts when they
 * are clicked.
 */
package com.galsato.app

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import server.MessagingServer

/**
 * The entry kinds an agent posts through the messaging server, replies to choices, typing and
 * receipts, in the chat feed opened from Dart.
 */
@RunWith(AndroidJUnit4::class)
class ChatEntriesTest : ChatTestBase() {

    /**
     * This helper assumes a conversation already exists, since the !! throws otherwise. It returns
     * the posted entry, whose identifier waitForReply matches replies against.
     */
    private fun post(json: String, role: String = "Agent") = server.postAgentEntry(server.latestConversation()!!.id, json, role)

    /**
     * The text is inserted without escaping, so a title containing a quote or a backslash would
     * produce broken JSON.
     */
    private fun title(text: String) = """{"titleItemType":"DefaultTitleItem","title":"$text"}"""

    /**
     * Every option shares the parent entry id "p". The title is nested inside it as a raw JSON
     * object.
     */
    private fun option(id: String, text: String) = """{"optionItemType":"TitleOptionItem","optionId":"$id","parentEntryId":"p","titleItem":${title(text)}}"""

    /** Waits until the server has the app's reply to [entry] choosing [optionId]. */
    private fun waitForReply(entry: MessagingServer.Entry, optionId: String) = waitUntil {
        // Only entries that hold an abstractMessage object are kept, because optJSONObject yields
        // null for the others and mapNotNull drops them.
        server.latestConversation()!!.entries.mapNotNull { it.payload.optJSONObject("abstractMessage") }.any {
            // The option is found as a substring of the serialized message. For example, choosing
            // q-yes needs the literal "optionId":"q-yes" anywhere inside it, which relies on the
            // compact output of toString.
            it.optString("inReplyToMessageId") == entry.identifier && "\"optionId\":\"$optionId\"" in it.toString()
        }
    }

    /** Clicks the first node showing [text] and answers the URL the app opened. */
    private fun openedUrl(text: String): String? {
        waitFor(hasText(text)).performClick()
        // Reading nextStartedActivity consumes the recorded intent. The result is null when
        // nothing was started or the started intent is not a view action.
        return shadowOf(chat.get()).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }?.dataString
    }

    @Test
    fun everyEntryKindTheAgentPostsShows() {
        // The attachment's URL points at the server's own file path, so the bubble's file can be
        // fetched.
        post("""{"messageType":"StaticContentMessage","staticContent":{"formatType":"Attachments","text":"Your invoice","attachments":[{"fileAssetType":"PdfAsset","id":"f-1","name":"invoice.pdf","mimeType":"application/pdf","url":"${server.url}files/f-1/invoice.pdf"}]}}""")
        waitFor(hasText("Your invoice"))
        // The rich link has a null text, so its title is the only label to click.
        post("""{"messageType":"StaticContentMessage","staticContent":{"formatType":"RichLink","text":null,"image":{"id":"i-1","name":"offer.png","mimeType":"image/png"},"linkItem":{"url":"https://shop.example.com/offer","titleItem":${title("Spring offer")}}}}""")
        assertEquals("https://shop.example.com/offer", openedUrl("Spring offer"))
        post("""{"messageType":"StaticContentMessage","staticContent":{"formatType":"WebView","url":"https://survey.example.com/s/1","title":${title("Rate our service")}}}""", role = "System")
        assertEquals("https://survey.example.com/s/1", openedUrl("Rate our service"))
        post("""{"messageType":"StaticContentMessage","staticContent":{"formatType":"Text","text":"You are next in line"}}""", role = "System")
        waitFor(hasText("You are next in line"))
        post("""{"messageType":"FormMessage","form":{"formatType":"Inputs","formTitle":${title("Delivery")},"message":${title("Tell us your address")},"sections":[]}}""")
        // The card's title is laid out beside its icon, with room to show.
        assertTrue(waitFor(hasText("Tell us your address")).fetchSemanticsNode().size.width > 0)
        post("""{"messageType":"FormResponseMessage","formResponse":{"formatType":"Result","result":{"resultType":"FormRecordsResult","records":[{"recordReferenceId":"r-1","isCreated":true,"resultMessage":null}]}}}""")
        waitFor(hasText("Form submitted"))
        // An entry type the app does not know should fall back to a placeholder, which is found by
        // its content description.
        post("""{"entryType":"SomethingNew"}""")
        waitFor(hasContentDescription("This message can't be shown"))
        val alex = """{"subject":"agent-2","isLocal":false,"role":"Agent","displayName":"Alex"}"""
        // One participant-changed entry carries two operations, and each should become its own
        // line in the feed.
        post("""{"entryType":"ParticipantChanged","entries":[{"operation":"Add","participant":$alex,"displayName":"Alex"},{"operation":"Remove","participant":$alex,"displayName":"Alex"}]}""")
        waitFor(hasText("Alex joined the conversation"))
        waitFor(hasText("Alex left the conversation"))
        // This fragment is shared by three routing results. Its wait of 30 seconds, under 60, is
        // expected to read as "Less than a minute".
        val routing = """"entryType":"RoutingResult","recordId":"r-2","failureReason":"","estimatedWaitTime":{"isEWTRequested":true,"estimatedWaitTimeInSeconds":30}"""
        post("""{$routing,"failureType":"None","routingType":"Initial"}""")
        waitFor(hasText("Less than a minute"))
        post("""{$routing,"failureType":"None","routingType":"Transfer"}""")
        waitFor(hasText("Transfer requested", substring = true))
        // A routing error shows its failure text even though the routing type is Initial.
        post("""{$routing,"failureType":"RoutingError","routingType":"Initial"}""")
        waitFor(hasText("We couldn't connect you to an agent"))
    }

    @Test
    fun choosingAQuickReplyAListRowOrACarouselActionSendsTheReplyAndLocksTheChoice() {
        val quick = post("""{"messageType":"ChoicesMessage","choices":{"formatType":"QuickReplies","text":"Shall we call you?","optionItems":[${option("q-yes", "Yes")},${option("q-no", "No")}]}}""")
        waitFor(hasText("Yes")).performClick()
        waitForReply(quick, "q-yes")
        // After the choice, the other quick replies leave the feed. "Yes" stays because the sent
        // reply shows it.
        waitForNo(hasText("No"))
        waitFor(hasText("Yes")) // the reply, in the feed

        val list = post("""{"messageType":"ChoicesMessage","choices":{"formatType":"Buttons","text":"Pick a colour","optionItems":[${option("l-red", "Red")},${option("l-blue", "Blue")}]}}""")
        waitFor(hasText("Blue")).performClick()
        waitForReply(list, "l-blue")
        // Button rows stay on screen after a choice but are disabled, so the test looks for a
        // label that is also not enabled.
        waitForMerged(hasText("Red") and isNotEnabled())

        val card = """{"titleItem":{"titleItemType":"TitleImageItem","title":"Card A","subTitle":"first card","imageId":"img-1"},"interactionItems":[${option("c-a", "Pick A")}]}"""
        // The carousel has one card and an empty image list. Its option sits among the card's
        // interaction items.
        val carousel = post("""{"messageType":"ChoicesMessage","choices":{"formatType":"Carousel","items":[$card],"images":[]}}""")
        waitFor(hasText("Pick A")).performClick()
        waitForReply(carousel, "c-a")
        waitForMerged(hasText("Pick A") and isNotEnabled())
    }

    /**
     * Polls the merged tree until any node matches, which lets a label and a disabled state meet
     * on the same clickable node.
     */
    private fun waitForMerged(matcher: SemanticsMatcher) = waitUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun typingShowsAndClears() {
        post("""{"entryType":"TypingStartedIndicator"}""")
        // The typing indicator is matched by part of its content description.
        waitFor(hasContentDescription("typing", substring = true))
        post("""{"entryType":"TypingStoppedIndicator"}""")
        waitForNo(hasContentDescription("typing", substring = true))
    }

    @Test
    fun theAgentsReceiptsShowInTheFooter() {
        send("Hello there")
        waitFor(hasText("Sent"))
        // The last Message entry on the server is the one the app just sent, and both receipts
        // acknowledge it by that identifier.
        val sent = server.latestConversation()!!.entries.last { it.entryType == "Message" }.identifier
        val ack = """"acknowledgedConversationEntryIdentifier":"$sent","acknowledgementTimestamp":${System.currentTimeMillis()}"""
        post("""{"entryType":"DeliveryAcknowledgement",$ack}""")
        waitFor(hasText("Delivered"))
        // The read receipt reuses the same fields, so the footer should move on from Delivered to
        // Read.
        post("""{"entryType":"ReadAcknowledgement",$ack}""")
        waitFor(hasText("Read"))
    }
}
