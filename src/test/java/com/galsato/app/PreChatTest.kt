/*
 * Runs the chat against the server's default configuration, which shows a visible pre-chat form.
 * opened is therefore overridden to wait for the Start chat button rather than the feed. Helpers
 * find a text field by its label, scroll the form's list to a node and press submit. One test
 * submits an empty, then an invalid, form and checks that no conversation starts. The other fills
 * the form, submits it, and checks the routing attributes on the server and the read-only receipt.
 */
package com.galsato.app

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The pre-chat form the default server configuration asks for, opened from Dart through the
 * messaging channel: its validation errors, and a valid submit that starts the conversation with
 * the form's values as routing attributes and whose receipt shows them.
 */
@RunWith(AndroidJUnit4::class)
class PreChatTest : ChatTestBase() {

    override val settings = "stubs/server/remote-config.json"

    override fun opened() = exists(hasText("Start chat"))

    /**
     * Matched by substring, so a label with further text around it still matches.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label, substring = true))

    private fun scrollTo(matcher: SemanticsMatcher) = compose.onNode(hasScrollToIndexAction()).performScrollToNode(matcher)

    private fun submit() = compose.onNode(hasText("Start chat")).performClick()

    @Test
    fun missingOrBadValuesAndUnacceptedTermsShowTheirErrors() {
        submit()
        waitFor(hasText("This field is required"))
        field("Email").performTextInput("ann@")
        waitFor(hasText("Enter a valid email address"))
        // The terms error sits below the visible part of the form, so the list is scrolled to it
        // before waiting.
        scrollTo(hasText("Accept the terms and conditions to continue"))
        waitFor(hasText("Accept the terms and conditions to continue"))
        assertNull("no conversation starts", server.latestConversation())
    }

    @Test
    fun aFilledFormStartsTheConversationWithItsValues() {
        field("First name").performTextInput("Ann")
        field("Email").performTextInput("ann@example.com")
        scrollTo(hasText("I accept the terms and conditions"))
        // The terms checkbox is taken as the last toggleable node in the form.
        compose.onAllNodes(isToggleable()).onLast().performClick()
        submit()
        waitUntil { server.latestConversation() != null }
        val attributes = server.latestConversation()!!.routingAttributes
        assertEquals("Ann", attributes["FirstName"])
        assertEquals("ann@example.com", attributes["Email"])
        // Topic is not entered by the test, yet reaches the server as charging.
        assertEquals("charging", attributes["Topic"])
        // Back on the feed, whose pre-chat marker opens the read-only receipt of the values.
        val marker = hasText("Pre-chat form") and hasClickAction()
        waitUntil { compose.onAllNodes(marker).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(marker).performClick()
        // The receipt shows the first name in a disabled node, which is how it is checked to be
        // read-only.
        waitFor(hasText("Ann") and isNotEnabled())
    }
}
