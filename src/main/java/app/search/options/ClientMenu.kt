/*
 * Renders participant client-menu options as a card menu. The colors of the items, text and
 * dividers come from the chat theme's surface, onSurface and divider colors. Each item shows its
 * option's title and passes that same option to onSelectMenuItem when clicked.
 */
package app.search.options

import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import cardmenu.CardMenu
import cardmenu.CardMenuItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import theme.chatTheme

@Composable
fun ClientMenu(
    modifier: Modifier = Modifier,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit
) {
    // The card container uses the same surface color as the item buttons, so the items blend into
    // the card background.
    CardMenu(modifier, true, CardDefaults.cardColors(containerColor = MaterialTheme.chatTheme.colors.surface))
    {
        // isLast is true only at lastIndex, so exactly the final option is flagged. An empty list
        // draws the card with no items.
        menuItems.forEachIndexed { index, option ->
            CardMenuItem(
                title = option.title,
                onClick = {
                    onSelectMenuItem(option)
                },
                isLast = index == menuItems.lastIndex,
                textAlign = TextAlign.Start,
                textStyle = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Normal),
                colors = ButtonDefaults.textButtonColors(
                    containerColor = MaterialTheme.chatTheme.colors.surface,
                    contentColor = MaterialTheme.chatTheme.colors.onSurface,
                ),
                dividerColor = MaterialTheme.chatTheme.colors.divider
            )
        }

    }
}
