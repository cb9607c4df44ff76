/*
 * Builds a second, independently grouped set of colours from the same branding tokens as
 * ChatColors. The composables read it through MaterialTheme.chatTheme. Four token groups are
 * aliased once, then every group is built eagerly, so no value changes after construction;
 * ChatTheme creates a new instance only when the branding tokens change. Some tokens appear in
 * both classes under different names. For example, the received-bubble text is
 * ChatColors.bubble.inboundContent and colors.secondarySrc here.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import colors.BrandingTokens

/**
 * The second set of chat colours, read through MaterialTheme.chatTheme: general roles ([colors]),
 * form-message roles ([colorData], [form]), list-picker roles ([optionColors], [surfaceColors]),
 * the attachment strip ([colorScheme]) and the typing dots ([content]). Built from the active
 * [BrandingTokens].
 */
@Immutable
class ChatThemeData(b: BrandingTokens) {
    /**
     * TextEntry reads primaryText for sent text and secondarySrc for received text.
     * SystemMessageTextEntry draws systemText.
     */
    class Colors(
        val accent: Color,
        val background: Color,
        val disabled: Color,
        val divider: Color,
        val error: Color,
        val onSurface: Color,
        val outline: Color,
        val primary: Color,
        val primaryText: Color,
        val ripple: Color,
        val secondarySrc: Color,
        val selectedBorder: Color,
        val selectedIcon: Color,
        val selectedIconBackground: Color,
        val selectedIndicator: Color,
        val surface: Color,
        val systemText: Color,
        val text: Color,
        val unselectedIndicator: Color,
    )
    class ColorData(
        val nextButtonContainer: Color,
        val onNextButtonContainer: Color,
        val onPrimaryStrong: Color,
        val onSurfaceStrong: Color,
        val primaryStrong: Color,
        val progressIndicator: Color,
        val surfaceContainerHigh: Color,
        val surfaceContainerLow: Color,
        val surfaceContainerLowest: Color,
    )
    class ColorScheme(val backgroundNav: Color, val textPrimary: Color)
    class Content(val foreground: Color)
    class Form(
        val accentColor: Color,
        val backgroundColor: Color,
        val iconColor: Color,
        val onAccentColor: Color,
        val secondaryColor: Color,
        val secondaryContainerColor: Color,
    )
    class OptionColors(
        val container: Color,
        val content: Color,
        val disabledContent: Color,
        val selectedContainer: Color,
        val selectedContent: Color,
    )
    class SurfaceColors(val background: Color, val divider: Color, val secondaryText: Color, val titleText: Color)

    /**
     * Aliases for the token groups read below; b.telleTix is called feed here but feedBranding in
     * ChatColors.
     */
    private val shared = b.common
    private val feed = b.telleTix
    private val carousel = b.carousel
    private val formBranding = b.form

    /**
     * accent and primary read the same call-to-action token, divider and ripple the same separator
     * token, and systemText the timestamp token.
     */
    val colors = Colors(
        accent = shared.ctaButtons,
        background = feed.chatBackground,
        disabled = shared.iconDisabled,
        divider = feed.chatSeparator,
        error = shared.iconError,
        onSurface = shared.cardHeadlineText,
        outline = shared.inputBorder,
        primary = shared.ctaButtons,
        primaryText = feed.sentBubbleText,
        ripple = feed.chatSeparator,
        secondarySrc = feed.receivedBubbleText,
        selectedBorder = carousel.carouselSelectedHighlight,
        selectedIcon = carousel.carouselSelectedIconForeground,
        selectedIconBackground = carousel.carouselSelectedIconBackground,
        selectedIndicator = carousel.carouselProgressIndicatorActive,
        surface = shared.cardBackground,
        systemText = feed.timestamp,
        text = shared.inputText,
        unselectedIndicator = carousel.carouselProgressIndicatorInActive,
    )
    /**
     * Despite the Material-style names, every value is a form token. For example,
     * surfaceContainerHigh is the back button and surfaceContainerLowest the form background.
     */
    val colorData = ColorData(
        nextButtonContainer = formBranding.formNextButton,
        onNextButtonContainer = formBranding.formNextButtonText,
        onPrimaryStrong = formBranding.formSubmitButtonText,
        onSurfaceStrong = formBranding.formBackButtonText,
        primaryStrong = formBranding.formSubmitButton,
        progressIndicator = formBranding.formProgressBarForeground,
        surfaceContainerHigh = formBranding.formBackButton,
        surfaceContainerLow = formBranding.formInputBackground,
        surfaceContainerLowest = formBranding.formBackground,
    )
    /**
     * Shares its tokens with ChatColors.palette.topBarContainer and ChatColors.text.primary.
     */
    val colorScheme = ColorScheme(backgroundNav = shared.navigationBackground, textPrimary = shared.cardHeadlineText)
    val content = Content(foreground = feed.typingIndicatorText)
    /**
     * accentColor and onAccentColor are the confirmation dialog's leave button, and the secondary
     * pair is its cancel button.
     */
    val form = Form(
        accentColor = formBranding.formConfirmationButtonLeave,
        backgroundColor = formBranding.formBackground,
        iconColor = formBranding.formOptionButtonIcon,
        onAccentColor = formBranding.formConfirmationButtonLeaveText,
        secondaryColor = formBranding.formConfirmationButtonCancelText,
        secondaryContainerColor = formBranding.formConfirmationButtonCancel,
    )
    /**
     * selectedContent reuses the call-to-action text token rather than a button token.
     */
    val optionColors = OptionColors(
        container = shared.buttonBackground,
        content = shared.buttonText,
        disabledContent = shared.buttonDisabledText,
        selectedContainer = shared.buttonFocusBackground,
        selectedContent = shared.ctaButtonsText,
    )
    /**
     * secondaryText is the colour ParticipantChangedEntry draws with alpha forced to 1. divider
     * repeats the separator token of colors.divider.
     */
    val surfaceColors = SurfaceColors(
        background = feed.listPickerTitleBackground,
        divider = feed.chatSeparator,
        secondaryText = shared.cardSubheaderText,
        titleText = feed.listPickerTitleText,
    )
}
