package app.search.options

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import cardmenu.CardMenu
import cardmenu.CardMenuItem
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.optionItem.OptionItem
import n0.i1_2
import n0.n_2
import theme.chatTheme

/**
 * Shows participant client menu options as one card. Each option is passed back through
 * onSelectMenuItem.
 */
@Composable
fun ClientMenu(
    modifier: Modifier = Modifier,
    menuItems: List<OptionItem.TypedOptionItem.ParticipantClientMenuOptionItem>,
    onSelectMenuItem: (OptionItem) -> Unit
) {
    CardMenu(modifier, true, i1_2.b(MaterialTheme.chatTheme.colors.surface))
    {
        // isLast is true only for the final option. An empty list gives a card with no items.
        menuItems.forEachIndexed { index, option ->
            CardMenuItem(
                title = option.title,
                onClick = {
                    onSelectMenuItem(option)
                },
                isLast = index == menuItems.lastIndex,
                textAlign = TextAlign.f,
                textStyle = MaterialTheme.typography.o.copy(fontWeight = FontWeight.c),
                colors = n_2.w(MaterialTheme.chatTheme.colors.surface, MaterialTheme.chatTheme.colors.onSurface),
                dividerColor = MaterialTheme.chatTheme.colors.divider
            )
        }

    }
}
