/*
 * Holds the loading placeholder colors for text, input text, sent and received bubbles, the avatar
 * and the background. They are built either from Android color resources inside composition or
 * from a ColorTokens palette.
 */
package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

data class LoadingBranding(
    val textPlaceholder: Color,
    val sentBubbleBackground: Color,
    val receivedBubbleBackground: Color,
    val avatar: Color,
    val background: Color,
    val inputTextPlaceholder: Color
) {

    companion object {
        /**
         * Needs composition because colorResource reads the current resources; each field reads
         * the ThemeResources entry with the loading prefix.
         */
        @Composable
        fun defaultLoadingBranding(): LoadingBranding = LoadingBranding(
            textPlaceholder = colorResource(ThemeResources.loadingTextPlaceholder),
            sentBubbleBackground = colorResource(ThemeResources.loadingSentBubbleBackground),
            receivedBubbleBackground = colorResource(ThemeResources.loadingReceivedBubbleBackground),
            avatar = colorResource(ThemeResources.loadingAvatar),
            background = colorResource(ThemeResources.loadingBackground),
            inputTextPlaceholder = colorResource(ThemeResources.loadingInputTextPlaceholder)
        )
    }

    /**
     * Text placeholder, input placeholder and sent bubbles all take surfaceSecondary, while
     * received bubbles and the avatar take onBackground.
     */
    constructor(
        colorTokens: ColorTokens
    ) : this(
        textPlaceholder = colorTokens.surfaceSecondary,
        sentBubbleBackground = colorTokens.surfaceSecondary,
        receivedBubbleBackground = colorTokens.onBackground,
        avatar = colorTokens.onBackground,
        background = colorTokens.background,
        inputTextPlaceholder = colorTokens.surfaceSecondary,
    )
}
