/*
 * Holds the twelve colors that paint the carousel and offers two ways to fill them: from a
 * ColorTokens palette through the secondary constructor, or from Android color resources through
 * the composable factory in the companion. Both paths yield the same data class, so code that
 * reads the fields does not depend on where the colors came from. As a data class, two brandings
 * with equal colors compare equal, and copy() can override single colors while keeping the rest.
 */
package ui.theme.branding

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import messaging.ThemeResources
import colors.ColorTokens

/**
 * Provides colors relative to the carousel.
 */
data class CarouselBranding(
    val carouselTitleText: Color,
    val carouselSubTitleText: Color,
    val carouselButtonText: Color,
    val carouselButtonTextDisabled: Color,
    val carouselButtonBackground: Color,
    val carouselBackground: Color,
    val carouselProgressIndicatorActive: Color,
    val carouselProgressIndicatorInActive: Color,
    val carouselSelectedHighlight: Color,
    val carouselSelectedIconForeground: Color,
    val carouselSelectedIconBackground: Color,
    val carouselImageBackground: Color,
) {
    /**
     * Maps each carousel slot onto a shared palette role, so several slots resolve to one token.
     * Title and subtitle both take onPrimary. Button text, active progress indicator, selected
     * highlight and selected icon background all take secondary. Disabled button text and the
     * inactive indicator share onBackground, and button and carousel background share surface.
     * Changing one token therefore recolors every slot mapped to it.
     */
    constructor(colorTokens: ColorTokens) : this(
        carouselTitleText = colorTokens.onPrimary,
        carouselSubTitleText = colorTokens.onPrimary,
        carouselButtonText = colorTokens.secondary,
        carouselButtonTextDisabled = colorTokens.onBackground,
        carouselButtonBackground = colorTokens.surface,
        carouselBackground = colorTokens.surface,
        carouselProgressIndicatorActive = colorTokens.secondary,
        carouselProgressIndicatorInActive = colorTokens.onBackground,
        carouselSelectedHighlight = colorTokens.secondary,
        carouselSelectedIconForeground = colorTokens.onSecondary,
        carouselSelectedIconBackground = colorTokens.secondary,
        carouselImageBackground = colorTokens.primary
    )

    companion object {
        // Must run inside a composition, because colorResource resolves ids against the current
        // context's resources, so the colors follow the configuration in effect when it is called.
        @Composable
        fun defaultCarouselBranding(): CarouselBranding {
            // Each field reads its own resource id from ThemeResources, so resources can set slots
            // independently even where the token constructor makes them share a color.
            return CarouselBranding(
                carouselTitleText = colorResource(ThemeResources.carouselTitleText),
                carouselSubTitleText = colorResource(ThemeResources.carouselSubTitleText),
                carouselButtonText = colorResource(ThemeResources.carouselButtonText),
                carouselButtonTextDisabled = colorResource(ThemeResources.carouselButtonTextDisabled),
                carouselButtonBackground = colorResource(ThemeResources.carouselButtonBackground),
                carouselBackground = colorResource(ThemeResources.carouselBackground),
                carouselProgressIndicatorActive = colorResource(ThemeResources.carouselProgressIndicatorActive),
                carouselProgressIndicatorInActive = colorResource(ThemeResources.carouselProgressIndicatorInActive),
                carouselSelectedHighlight = colorResource(ThemeResources.carouselSelectedHighlight),
                carouselSelectedIconForeground = colorResource(ThemeResources.carouselSelectedIconForeground),
                carouselSelectedIconBackground = colorResource(ThemeResources.carouselSelectedIconBackground),
                carouselImageBackground = colorResource(ThemeResources.carouselImageBackground)
            )
        }
    }
}
