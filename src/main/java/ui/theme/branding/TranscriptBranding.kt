/*
 * Holds the colour set for the transcript screen, with its background, text, leave and cancel
 * buttons and progress indicator. The instance comes either from ColorTokens through the secondary
 * constructor or from per-field theme resources through the composable default in the companion.
 */
package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

/**
 * From tokens, the leave button's text, its border and the progress indicator all take
 * onSecondary, while the leave button and the indicator's background both take secondary, so the
 * indicator is drawn in the leave button's colours with foreground and background swapped. Body
 * text and cancel text share onSurface.
 */
data class TranscriptBranding(
    val background: Color,
    val text: Color,
    val buttonLeave: Color,
    val buttonLeaveText: Color,
    val buttonLeaveBorder: Color,
    val buttonCancel: Color,
    val buttonCancelText: Color,
    val buttonCancelBorder: Color,
    val progressIndicator: Color,
    val progressIndicatorBackground: Color
) {
    /**
     * constructors
     */
    constructor(colorTokens: ColorTokens) : this(
        background = colorTokens.background,
        text = colorTokens.onSurface,
        buttonLeave = colorTokens.secondary,
        buttonLeaveText = colorTokens.onSecondary,
        buttonLeaveBorder = colorTokens.onSecondary,
        buttonCancel = colorTokens.surface,
        buttonCancelText = colorTokens.onSurface,
        buttonCancelBorder = colorTokens.surfaceVariant,
        progressIndicator = colorTokens.onSecondary,
        progressIndicatorBackground = colorTokens.secondary,
    )

    /**
     * defaults
     */
    companion object {
        // colorResource ties this call to composition. Each field reads its own transcript
        // resource, so pairs that share a token in the secondary constructor can be set apart
        // here.
        @Composable
        fun defaultTranscriptBranding(): TranscriptBranding = TranscriptBranding(
            background = colorResource(id = ThemeResources.transcript_background),
            text = colorResource(id = ThemeResources.transcript_text),
            buttonLeave = colorResource(id = ThemeResources.transcript_button_leave),
            buttonLeaveText = colorResource(id = ThemeResources.transcript_button_leave_text),
            buttonLeaveBorder = colorResource(id = ThemeResources.transcript_button_leave_border),
            buttonCancel = colorResource(id = ThemeResources.transcript_button_cancel),
            buttonCancelText = colorResource(id = ThemeResources.transcript_button_cancel_text),
            buttonCancelBorder = colorResource(id = ThemeResources.transcript_button_cancel_border),
            progressIndicator = colorResource(id = ThemeResources.transcript_progress_indicator),
            progressIndicatorBackground = colorResource(id = ThemeResources.transcript_progress_indicator_background)
        )
    }
}
