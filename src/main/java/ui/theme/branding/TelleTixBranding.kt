/*
 * Holds the colors for the chat feed, covering bubbles, avatars, timestamps, separators, the
 * banner, the list picker title, three camera button states and placeholders. It builds them
 * either from a ColorTokens palette through the secondary constructor or from color resources
 * through the composable factory in the companion. Both paths produce the same data class, so
 * readers of the fields stay unchanged when the source changes, and copy() can override individual
 * colors.
 */
package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

/**
 * Provides colors relative to the chat feed.
 */
data class TelleTixBranding(
    val chatBackground: Color,
    val sentBubbleBackground: Color,
    val sentBubbleText: Color,
    val receivedBubbleBackground: Color,
    val receivedBubbleBorder: Color,
    val receivedBubbleText: Color,
    val avatarBackground: Color,
    val avatarForeground: Color,
    val timestamp: Color,
    val chatSeparator: Color,
    val unknownEntryErrorIconBackground: Color,
    val typingIndicatorText: Color,
    val bannerText: Color,
    val bannerBackground: Color,
    val listPickerTitleText: Color,
    val listPickerTitleBackground: Color,
    val cameraButtonActive: Color,
    val cameraButtonBgActive: Color,
    val cameraButtonFocused: Color,
    val cameraButtonBgFocused: Color,
    val cameraButtonPressed: Color,
    val cameraButtonBgPressed: Color,
    val placeholderBackground: Color
) {
    /**
     * Sent bubbles pair secondary with onSecondary text, while received bubbles pair surface with
     * onSurface text and a surfaceVariant border. The banner swaps the feed's roles: its text is
     * background and its fill is onBackground, so it stands out against chatBackground. The
     * placeholder background reuses background, matching the feed behind it. For the camera
     * button, the active state draws onSecondary on onSecondaryTransparent. The focused and
     * pressed states both draw secondary, over onSecondarySemiTransparent when focused and over
     * solid onSecondary when pressed. Timestamp and typing indicator text share onBackground, and
     * the separator uses its semi-transparent variant.
     */
    constructor(colorTokens: ColorTokens) : this(
        chatBackground = colorTokens.background,
        sentBubbleBackground = colorTokens.secondary,
        sentBubbleText = colorTokens.onSecondary,
        receivedBubbleBackground = colorTokens.surface,
        receivedBubbleBorder = colorTokens.surfaceVariant,
        receivedBubbleText = colorTokens.onSurface,
        avatarBackground = colorTokens.secondary,
        avatarForeground = colorTokens.onSecondary,
        timestamp = colorTokens.onBackground,
        chatSeparator = colorTokens.onBackgroundSemiTransparent,
        unknownEntryErrorIconBackground = colorTokens.error,
        typingIndicatorText = colorTokens.onBackground,
        bannerText = colorTokens.background,
        bannerBackground = colorTokens.onBackground,
        listPickerTitleText = colorTokens.onSurface,
        listPickerTitleBackground = colorTokens.surface,
        cameraButtonActive = colorTokens.onSecondary,
        cameraButtonBgActive = colorTokens.onSecondaryTransparent,
        cameraButtonFocused = colorTokens.secondary,
        cameraButtonBgFocused = colorTokens.onSecondarySemiTransparent,
        cameraButtonPressed = colorTokens.secondary,
        cameraButtonBgPressed = colorTokens.onSecondary,
        placeholderBackground = colorTokens.background
    )

    companion object {
        // Must run inside a composition, because colorResource resolves ids against the current
        // context's resources. The returned colors therefore reflect the configuration active when
        // it is called.
        @Composable
        fun defaultTelleTixBranding(): TelleTixBranding {
            // Every field has its own ThemeResources id, one per slot, so resource overrides can
            // separate slots that the token constructor ties together, such as timestamp and
            // typingIndicatorText.
            return TelleTixBranding(
                chatBackground = colorResource(ThemeResources.chatBackground),
                sentBubbleBackground = colorResource(ThemeResources.sentBubbleBackground),
                sentBubbleText = colorResource(ThemeResources.sentBubbleText),
                receivedBubbleBackground = colorResource(ThemeResources.receivedBubbleBackground),
                receivedBubbleBorder = colorResource(ThemeResources.receivedBubbleBorder),
                receivedBubbleText = colorResource(ThemeResources.receivedBubbleText),
                avatarBackground = colorResource(ThemeResources.avatarBackground),
                avatarForeground = colorResource(ThemeResources.avatarForeground),
                timestamp = colorResource(ThemeResources.timestamp),
                chatSeparator = colorResource(ThemeResources.chatSeparator),
                unknownEntryErrorIconBackground = colorResource(ThemeResources.unknownEntryErrorIconBackground),
                typingIndicatorText = colorResource(ThemeResources.typingIndicatorText),
                bannerText = colorResource(ThemeResources.bannerText),
                bannerBackground = colorResource(ThemeResources.bannerBackground),
                listPickerTitleText = colorResource(ThemeResources.listPickerTitleText),
                listPickerTitleBackground = colorResource(ThemeResources.listPickerTitleBackground),
                cameraButtonActive = colorResource(ThemeResources.cameraButtonActive),
                cameraButtonBgActive = colorResource(ThemeResources.cameraButtonBgActive),
                cameraButtonFocused = colorResource(ThemeResources.cameraButtonFocused),
                cameraButtonBgFocused = colorResource(ThemeResources.cameraButtonBgFocused),
                cameraButtonPressed = colorResource(ThemeResources.cameraButtonPressed),
                cameraButtonBgPressed = colorResource(ThemeResources.cameraButtonBgPressed),
                placeholderBackground = colorResource(ThemeResources.placeholderBackground)
            )
        }
    }
}
