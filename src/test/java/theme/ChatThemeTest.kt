/*
 * Tests ChatTheme and the string resources under Robolectric, using a Compose test rule. The theme
 * tests call ChatTheme with colors and icons null and copy values out of the composition into
 * local variables. They then assert on those values after setContent, comparing theme colours with
 * colorResource lookups of ThemeResources tokens. One test renders every icon the theme provides,
 * and another reads the night palette through a Robolectric qualifier. The string test calls
 * Context.getString directly and checks how format arguments are filled.
 */
package theme

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import android.content.Context
import messaging.StringResources
import messaging.ThemeResources
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class ChatThemeTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun themeProvidesColoursFromTheResourcesAndPaintsEveryIcon() {
        // Unspecified marks a value the composition never assigned, which the assertNotEquals
        // below depends on.
        var bubble = Color.Unspecified
        var bubbleResource = Color.Unspecified
        var scheme = Color.Unspecified
        var secondary = Color.Unspecified
        compose.setContent {
            // With colors and icons null, the assertions expect the values that come from
            // ThemeResources.
            ChatTheme(colors = null, icons = null) {
                bubble = MaterialTheme.chatColors.bubble.outboundContainer
                bubbleResource = colorResource(ThemeResources.sentBubbleBackground)
                scheme = MaterialTheme.colorScheme.primary
                secondary = colorResource(ThemeResources.secondary)
                val icons = MaterialTheme.chatIcons
                // Each painter is drawn as an Icon below, so any icon in the list that fails to
                // load or paint fails this test.
                val painters: List<Painter> = listOf(
                    icons.check, icons.cancel, icons.error, icons.placeholderImage, icons.delete, icons.download,
                    icons.share, icons.arrowBack, icons.statusSending, icons.statusSent, icons.userAvatar, icons.add,
                    icons.send, icons.search, icons.camera, icons.chevronDown, icons.chevronEnd, icons.file,
                    icons.noSearch, icons.dorveNoCard, icons.bannerBusinessHours, icons.bannerConnection,
                    icons.statusFailed, icons.statusRead, icons.botAvatar, icons.options, icons.photo, icons.forms,
                    icons.jumpTo,
                )
                Column {
                    // The tag lets the first check find the node, and the text check expects this
                    // string to read "Chat".
                    Text(stringResource(StringResources.TelleTixTitle), Modifier.testTag("title"))
                    painters.forEach { Icon(it, contentDescription = null) }
                }
            }
        }
        compose.onNodeWithTag("title").assertIsDisplayed()
        compose.onNodeWithText("Chat").assertIsDisplayed()
        // Checking equality alone would pass if both reads failed, so the next line also rules out
        // Unspecified.
        assertEquals(bubbleResource, bubble)
        assertNotEquals(Color.Unspecified, bubble)
        // Material's primary is the chat's secondary token (the action colour).
        assertEquals(secondary, scheme)
    }

    @Test
    fun formattedStringsTakeTheirArguments() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The format arguments are filled in order: 12 and 80 give "12/80", and "Ada" gives the
        // participant line.
        assertEquals("12/80", context.getString(StringResources.characterCount, 12, 80))
        assertEquals("Ada joined the conversation", context.getString(StringResources.participant_added, "Ada"))
        assertEquals("About 3 minutes", context.getString(messaging.R.string.estimated_wait_time_minutes, "3"))
        // The routing_failed key from the ui and the resources R classes must resolve to the same
        // text.
        assertEquals(context.getString(ui.R.string.routing_failed), context.getString(resources.R.string.routing_failed))
    }

    @Test
    @Config(qualifiers = "night")
    fun nightModeReadsTheNightPalette() {
        var background = Color.Unspecified
        var text = Color.Unspecified
        compose.setContent {
            ChatTheme(colors = null, icons = null) {
                background = MaterialTheme.chatColors.screen.background
                text = MaterialTheme.chatColors.bubble.inboundContent
            }
        }
        // Waits for composition so the captured variables are set before they are read.
        compose.waitForIdle()
        // values-night/colors.xml: a near-black feed with light inbound text
        assertEquals(Color(0xFF080707), background)
        assertEquals(Color(0xFFC9C7C5), text)
    }
}
