/*
 * Maps branding tokens onto role-named colour groups for the chat composables. The constructor
 * reads five token groups into private shortcuts, then builds every group eagerly, so each value
 * is fixed for the life of the instance. ChatTheme remembers one instance per branding value and
 * provides it through MaterialTheme.chatColors. Several roles read the same token, so changing one
 * token can recolour more than one role.
 */
package theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import colors.BrandingTokens

/**
 * The colours the chat composables read through MaterialTheme.chatColors, grouped by role. Every
 * value is taken from the active [BrandingTokens], so a branding override recolours them all.
 */
@Immutable
class ChatColors(b: BrandingTokens) {
    class Accent(val actionBackground: Color, val actionIcon: Color, val inactiveBackground: Color, val icon: Color)
    class Background(val quickReply: Color, val quickReplyBorder: Color, val screen: Color)
    class Border(val primary: Color)
    /**
     * Inbound is received and outbound is sent. The highlight colours come from the message-search
     * option tokens, not from the feed tokens.
     */
    class Bubble(
        val inboundContainer: Color,
        val inboundContent: Color,
        val inboundHighlight: Color,
        val outboundContainer: Color,
        val outboundContent: Color,
        val outboundHighlight: Color,
    )
    class Common(val footerBackground: Color, val iconTint: Color)
    class Content(val container: Color, val secondary: Color)
    class Disabled(val icon: Color)
    class Feed(val iconTint: Color)
    /**
     * dorveNoIcon is the only value in this class read from the dorveNo token group.
     */
    class Foreground(val dorveNoIcon: Color, val quickReply: Color, val quickReplyDisabled: Color)
    class Form(
        val checkmarkTint: Color,
        val default: Color,
        val errorText: Color,
        val hintText: Color,
        val optionBackground: Color,
        val optionText: Color,
        val selected: Color,
    )
    /**
     * error and onError are built from the same token, so both draw identically.
     */
    class Icon(val error: Color, val neutral: Color, val onError: Color, val primary: Color)
    class MessageComponent(
        val activeText: Color,
        val border: Color,
        val error: Color,
        val focus: Color,
        val hintText: Color,
        val inactiveText: Color,
    )
    class Neutral(val entryBackground: Color, val timestamp: Color)
    class Outline(val inboundOutline: Color, val inboundOutlineHighlight: Color)
    class Palette(
        val primary: Color,
        val secondary: Color,
        val layer1: Color,
        val topBarTitle: Color,
        val topBarIcon: Color,
        val topBarContainer: Color,
    )
    class Placeholder(val placeholderInbound: Color, val placeholderOutbound: Color)
    /**
     * Read by the transcript viewer screen and its exit confirmation dialog.
     */
    class Screen(
        val background: Color,
        val confirmButton: Color,
        val confirmText: Color,
        val dismissButton: Color,
        val dismissText: Color,
        val loadingIndicator: Color,
        val loadingTrack: Color,
        val primaryText: Color,
        val secondaryText: Color,
    )
    class State(
        val inboundContentHighlight: Color,
        val inboundDisabled: Color,
        val inboundDisabledContent: Color,
        val outboundContentHighlight: Color,
        val outboundDisabled: Color,
        val outboundDisabledContent: Color,
    )
    class Surface(val surface: Color, val onSurface: Color, val secondary: Color, val placeholder: Color)
    /**
     * onSurface is the timestamp token, the same one used by Neutral.timestamp.
     */
    class Text(val onSurface: Color, val primary: Color, val secondary: Color)

    /**
     * Private shortcuts that only shorten the mappings below. Each is read during construction.
     */
    private val shared = b.common
    /**
     * b.telleTix supplies the chat feed tokens: bubbles, chat background and timestamp.
     */
    private val feedBranding = b.telleTix
    /**
     * The options group supplies the message-search highlight colours used by bubble, outline and
     * state.
     */
    private val options = b.options
    private val formBranding = b.form
    private val transcript = b.transcript

    /**
     * actionBackground shares its token with icon.primary, and icon with icon.neutral and
     * common.iconTint.
     */
    val accent = Accent(
        actionBackground = shared.ctaButtons,
        actionIcon = shared.ctaButtonsText,
        inactiveBackground = shared.iconBackgroundSecondary,
        icon = shared.iconForeground,
    )
    val background = Background(
        quickReply = shared.buttonBackground,
        quickReplyBorder = shared.inputBorder,
        screen = feedBranding.chatBackground,
    )
    val border = Border(primary = shared.inputBorder)
    val bubble = Bubble(
        inboundContainer = feedBranding.receivedBubbleBackground,
        inboundContent = feedBranding.receivedBubbleText,
        inboundHighlight = options.messageSearchHighlightBackgroundAgent,
        outboundContainer = feedBranding.sentBubbleBackground,
        outboundContent = feedBranding.sentBubbleText,
        outboundHighlight = options.messageSearchHighlightBackgroundUser,
    )
    /**
     * footerBackground comes from the transcript tokens; the transcript viewer draws it behind its
     * download and share row.
     */
    val common = Common(footerBackground = transcript.background, iconTint = shared.iconForeground)
    val content = Content(container = shared.inputBackground, secondary = shared.cardSubheaderText)
    val disabled = Disabled(icon = shared.iconDisabled)
    val feed = Feed(iconTint = shared.navigationIcon)
    val foreground = Foreground(
        dorveNoIcon = b.dorveNo.dorvenoButton,
        quickReply = shared.buttonText,
        quickReplyDisabled = shared.buttonDisabledText,
    )
    /**
     * hintText reads the same footer-label token as messageComponent.hintText.
     */
    val form = Form(
        checkmarkTint = formBranding.formOptionButtonIcon,
        default = formBranding.formOptionButtonBorder,
        errorText = formBranding.formOptionTextError,
        hintText = formBranding.formInputFooterLabel,
        optionBackground = formBranding.formOptionButtonBackground,
        optionText = formBranding.formOptionButtonText,
        selected = formBranding.formOptionButtonBorderSelected,
    )
    val icon = Icon(
        error = shared.iconError,
        neutral = shared.iconForeground,
        onError = shared.iconError,
        primary = shared.ctaButtons,
    )
    val messageComponent = MessageComponent(
        activeText = formBranding.formInputText,
        border = formBranding.formInputBorder,
        error = formBranding.formInputBorderError,
        focus = formBranding.formInputBorderActive,
        hintText = formBranding.formInputFooterLabel,
        inactiveText = formBranding.formInputTitleText,
    )
    /**
     * entryBackground reads the feed's unknown-entry icon background token.
     */
    val neutral = Neutral(
        entryBackground = feedBranding.unknownEntryErrorIconBackground,
        timestamp = feedBranding.timestamp,
    )
    val outline = Outline(
        inboundOutline = feedBranding.receivedBubbleBorder,
        inboundOutlineHighlight = options.messageSearchHighlightBorderAgent,
    )
    /**
     * primary, secondary and layer1 come from the form tokens, while the three top-bar colours
     * come from the shared navigation tokens.
     */
    val palette = Palette(
        primary = formBranding.formTitleText,
        secondary = formBranding.formSubTitleText,
        layer1 = formBranding.formBackground,
        topBarTitle = shared.navigationText,
        topBarIcon = shared.navigationIcon,
        topBarContainer = shared.navigationBackground,
    )
    /**
     * Read straight from b.loading, which has no shortcut above.
     */
    val placeholder = Placeholder(
        placeholderInbound = b.loading.receivedBubbleBackground,
        placeholderOutbound = b.loading.sentBubbleBackground,
    )
    /**
     * background repeats the chat background also used by background.screen, and secondaryText is
     * the card subheader token. Every other value comes from the transcript tokens.
     */
    val screen = Screen(
        background = feedBranding.chatBackground,
        confirmButton = transcript.buttonLeave,
        confirmText = transcript.buttonLeaveText,
        dismissButton = transcript.buttonCancel,
        dismissText = transcript.buttonCancelText,
        loadingIndicator = transcript.progressIndicator,
        loadingTrack = transcript.progressIndicatorBackground,
        primaryText = transcript.text,
        secondaryText = shared.cardSubheaderText,
    )
    /**
     * The outbound disabled pair reads the selected variants of the disabled button tokens, while
     * the inbound pair reads the plain ones.
     */
    val state = State(
        inboundContentHighlight = options.messageSearchHighlightTextAgent,
        inboundDisabled = shared.buttonDisabledBackground,
        inboundDisabledContent = shared.buttonDisabledText,
        outboundContentHighlight = options.messageSearchHighlightTextUser,
        outboundDisabled = shared.buttonDisabledSelectedBackground,
        outboundDisabledContent = shared.buttonDisabledSelectedText,
    )
    /**
     * secondary shares its token with accent.inactiveBackground.
     */
    val surface = Surface(
        surface = shared.cardBackground,
        onSurface = shared.cardHeadlineText,
        secondary = shared.iconBackgroundSecondary,
        placeholder = feedBranding.placeholderBackground,
    )
    /**
     * primary and secondary match surface.onSurface and content.secondary, which use the card
     * headline and subheader tokens.
     */
    val text = Text(
        onSurface = feedBranding.timestamp,
        primary = shared.cardHeadlineText,
        secondary = shared.cardSubheaderText,
    )
}
