package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

/**
 * Colours for the pre-chat screen. dorvenoButtonActive is private, so callers cannot read it, but
 * it still counts in equals, hashCode and copy. Built from tokens, border and text share
 * onPrimary, and active text shares the button's secondary colour.
 */
data class DorveNoBranding(
    val dorvenoBackground: Color,
    val dorvenoBorder: Color,
    val dorvenoText: Color,
    val dorvenoTextActive: Color,
    val dorvenoButton: Color,
    private val dorvenoButtonActive: Color,
    val dorvenoButtonText: Color,
    val dorvenoInputBackground: Color,
    val dorvenoError: Color,
    val dorvenoDisabled: Color
) {
    /**
     * constructors
     */
    constructor(colorTokens: ColorTokens) : this(
        dorvenoBackground = colorTokens.background,
        dorvenoBorder = colorTokens.onPrimary,
        dorvenoText = colorTokens.onPrimary,
        dorvenoTextActive = colorTokens.secondary,
        dorvenoButton = colorTokens.secondary,
        dorvenoButtonActive = colorTokens.secondaryActive,
        dorvenoButtonText = colorTokens.onSecondary,
        dorvenoInputBackground = colorTokens.surface,
        dorvenoError = colorTokens.error,
        dorvenoDisabled = colorTokens.surfaceSecondary
    )

    /**
     * defaults
     */
    companion object {
        // Must run inside composition because of colorResource. Every field reads its own dorveno
        // resource, so colours that share a token above can diverge here.
        @Composable
        fun defaultDorveNoBranding(): DorveNoBranding = DorveNoBranding(
            dorvenoBackground = colorResource(id = ThemeResources.dorveno_background),
            dorvenoBorder = colorResource(id = ThemeResources.dorveno_border),
            dorvenoText = colorResource(id = ThemeResources.dorveno_text),
            dorvenoTextActive = colorResource(id = ThemeResources.dorveno_text_active),
            dorvenoButton = colorResource(id = ThemeResources.dorveno_button),
            dorvenoButtonActive = colorResource(id = ThemeResources.dorveno_button_active),
            dorvenoButtonText = colorResource(id = ThemeResources.dorveno_button_text),
            dorvenoInputBackground = colorResource(id = ThemeResources.dorveno_input_background),
            dorvenoError = colorResource(id = ThemeResources.dorveno_error),
            dorvenoDisabled = colorResource(id = ThemeResources.dorveno_disabled)
        )
    }
}
