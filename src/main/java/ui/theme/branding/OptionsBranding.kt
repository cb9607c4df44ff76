/*
 * Holds the colours for message-search highlights and the participant client menu, and offers two
 * ways to fill them. The secondary constructor maps shared ColorTokens onto the fields and can run
 * anywhere, while the companion's defaultOptionsBranding reads one theme resource per field and so
 * works only inside composition. Both paths go through the primary constructor with named
 * arguments, so their argument order may differ from the declaration order without effect.
 */
package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

/**
 * participantClientMenuSearchIcon is private, so no caller can read it, yet as a constructor
 * property it still takes part in equals, hashCode, toString and copy. Built from tokens, several
 * fields collapse onto one token: both highlight borders use highlight, both highlight texts use
 * primary, item and search icons use secondary, item text and button text use onSurface, item
 * background and button use surface, and focus background and selected button use
 * onSurfaceVariant. Only the highlight backgrounds split by side, with surfaceHighlight for the
 * agent and secondaryHighlight for the user.
 */
data class OptionsBranding(
    val messageSearchInputBar: Color,
    val messageSearchHighlightBorderAgent: Color,
    val messageSearchHighlightBorderUser: Color,
    val messageSearchHighlightTextUser: Color,
    val messageSearchHighlightTextAgent: Color,
    val messageSearchHighlightBackgroundUser: Color,
    val messageSearchHighlightBackgroundAgent: Color,
    val participantClientMenuBackground: Color,
    val participantClientMenuItemText: Color,
    val participantClientMenuItemBackground: Color,
    val participantClientMenuItemIcon: Color,
    private val participantClientMenuSearchIcon: Color,
    val participantClientMenuItemFocusBackground: Color,
    val participantClientMenuButton: Color,
    val participantClientMenuButtonBorder: Color,
    val participantClientMenuButtonText: Color,
    val participantClientMenuButtonSelected: Color,
) {
    /**
     * constructors
     */
    constructor(colorTokens: ColorTokens) : this(
        // MessageSearch
        messageSearchInputBar = colorTokens.onBackgroundSemiTransparent,
        messageSearchHighlightBorderAgent = colorTokens.highlight,
        messageSearchHighlightBorderUser = colorTokens.highlight,
        messageSearchHighlightTextUser = colorTokens.primary,
        messageSearchHighlightTextAgent = colorTokens.primary,
        messageSearchHighlightBackgroundAgent = colorTokens.surfaceHighlight,
        messageSearchHighlightBackgroundUser = colorTokens.secondaryHighlight,

        // ParticipantsClientMenu
        participantClientMenuBackground = colorTokens.background,
        participantClientMenuItemText = colorTokens.onSurface,
        participantClientMenuItemBackground = colorTokens.surface,
        participantClientMenuItemIcon = colorTokens.secondary,
        participantClientMenuSearchIcon = colorTokens.secondary,
        participantClientMenuItemFocusBackground = colorTokens.onSurfaceVariant,
        participantClientMenuButton = colorTokens.surface,
        participantClientMenuButtonBorder = colorTokens.surfaceVariant,
        participantClientMenuButtonText = colorTokens.onSurface,
        participantClientMenuButtonSelected = colorTokens.onSurfaceVariant,
    )

    /**
     * defaults
     */

    companion object {

        // Must be called from a composable because colorResource reads the current configuration's
        // resources. Since every field has its own resource id, colours that share a token in the
        // secondary constructor can differ here.
        @Composable
        fun defaultOptionsBranding(): OptionsBranding = OptionsBranding(
            // MessageSearch
            messageSearchInputBar = colorResource(id = ThemeResources.message_search_input_bar),
            messageSearchHighlightBorderAgent = colorResource(id = ThemeResources.message_search_highlight_border_agent),
            messageSearchHighlightBorderUser = colorResource(id = ThemeResources.message_search_highlight_border_user),
            messageSearchHighlightTextUser = colorResource(id = ThemeResources.message_search_highlight_text_user),
            messageSearchHighlightTextAgent = colorResource(id = ThemeResources.message_search_highlight_text_agent),
            messageSearchHighlightBackgroundUser = colorResource(id = ThemeResources.message_search_highlight_background_user),
            messageSearchHighlightBackgroundAgent = colorResource(id = ThemeResources.message_search_highlight_background_agent),

            // ParticipantsClientMenu
            participantClientMenuBackground = colorResource(id = ThemeResources.participant_client_menu_background),
            participantClientMenuItemText = colorResource(id = ThemeResources.participant_client_menu_item_text),
            participantClientMenuItemBackground = colorResource(id = ThemeResources.participant_client_menu_item_background),
            participantClientMenuItemIcon = colorResource(id = ThemeResources.participant_client_menu_item_icon),
            participantClientMenuSearchIcon = colorResource(id = ThemeResources.participant_client_menu_search_icon),
            participantClientMenuItemFocusBackground = colorResource(id = ThemeResources.participant_client_menu_item_focus_background),
            participantClientMenuButton = colorResource(id = ThemeResources.participant_client_menu_button),
            participantClientMenuButtonBorder = colorResource(id = ThemeResources.participant_client_menu_button_border),
            participantClientMenuButtonText = colorResource(id = ThemeResources.participant_client_menu_button_text),
            participantClientMenuButtonSelected = colorResource(id = ThemeResources.participant_client_menu_button_selected)
        )
    }
}
