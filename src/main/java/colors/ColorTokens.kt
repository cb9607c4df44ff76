/*
 * Defines the twenty-four color roles the UI draws with and three ways to fill them: from Android
 * color resources during composition, or from the fixed light or dark palette objects.
 * toMaterialColors maps the roles positionally into a Material3 ColorScheme. ColorSchemes and
 * BrandingTokens hold instances and depend on the value-based equals and hashCode defined here.
 */
package colors

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

import messaging.ThemeResources

/**
 * Set of theme color tokens; [toMaterialColors] maps them onto a Material [ColorScheme].
 */
class ColorTokens(
    val primary: Color,
    val primaryVariant: Color,
    val onPrimary: Color,
    val secondary: Color,
    private val onSecondaryVariant: Color,
    val onSecondary: Color,
    val secondaryActive: Color,
    val secondaryHighlight: Color,
    val onSecondaryTransparent: Color,
    val onSecondarySemiTransparent: Color,
    val surface: Color,
    val surfaceVariant: Color,
    val surfaceSecondary: Color,
    val surfaceHighlight: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val background: Color,
    val onBackground: Color,
    val onBackgroundSemiTransparent: Color,
    val error: Color,
    val warning: Color,
    val success: Color,
    val tertiary: Color,
    val highlight: Color,
) {
    /**
     * Only defaultColorTokens needs composition; the palette-based factories are plain functions,
     * which lets ColorSchemes use them in default arguments and in its composition-local fallback.
     */
    companion object Defaults {
        private val lightDefaults = lightColorTokens()

        /**
         * Reads every role from a ThemeResources color id through colorResource, which resolves
         * against the current context's resources, so qualifiers such as night mode choose the
         * values and the result follows configuration changes.
         */
        @Composable
        fun defaultColorTokens(): ColorTokens {
            val primary = colorResource(ThemeResources.primary)
            val primaryVariant = colorResource(ThemeResources.primaryVariant)
            val onPrimary = colorResource(ThemeResources.onPrimary)
            val secondary = colorResource(ThemeResources.secondary)
            val onSecondaryVariant = colorResource(ThemeResources.onSecondaryVariant)
            val onSecondary = colorResource(ThemeResources.onSecondary)
            val secondaryActive = colorResource(ThemeResources.secondaryActive)
            val secondaryHighlight = colorResource(ThemeResources.secondaryHighlight)
            val onSecondaryTransparent = colorResource(ThemeResources.onSecondaryTransparent)
            val onSecondarySemiTransparent = colorResource(ThemeResources.onSecondarySemiTransparent)
            val surface = colorResource(ThemeResources.surface)
            val surfaceVariant = colorResource(ThemeResources.surfaceVariant)
            val surfaceSecondary = colorResource(ThemeResources.surfaceSecondary)
            val surfaceHighlight = colorResource(ThemeResources.surfaceHighlight)
            val onSurface = colorResource(ThemeResources.onSurface)
            val onSurfaceVariant = colorResource(ThemeResources.onSurfaceVariant)
            val background = colorResource(ThemeResources.background)
            val onBackground = colorResource(ThemeResources.onBackground)
            val onBackgroundSemiTransparent = colorResource(ThemeResources.onBackgroundSemiTransparent)
            val error = colorResource(ThemeResources.error)
            val warning = colorResource(ThemeResources.warning)
            val success = colorResource(ThemeResources.success)
            val tertiary = colorResource(ThemeResources.tertiary)
            val highlight = colorResource(ThemeResources.highlight)

            // Named arguments bind each resource to its role; since every parameter is a Color, a
            // positional mix-up would still compile.
            return ColorTokens(
                primary = primary,
                primaryVariant = primaryVariant,
                onPrimary = onPrimary,
                secondary = secondary,
                onSecondaryVariant = onSecondaryVariant,
                onSecondary = onSecondary,
                secondaryActive = secondaryActive,
                secondaryHighlight = secondaryHighlight,
                onSecondaryTransparent = onSecondaryTransparent,
                onSecondarySemiTransparent = onSecondarySemiTransparent,
                surface = surface,
                surfaceVariant = surfaceVariant,
                surfaceSecondary = surfaceSecondary,
                surfaceHighlight = surfaceHighlight,
                onSurface = onSurface,
                onSurfaceVariant = onSurfaceVariant,
                background = background,
                onBackground = onBackground,
                onBackgroundSemiTransparent = onBackgroundSemiTransparent,
                error = error,
                warning = warning,
                success = success,
                tertiary = tertiary,
                highlight = highlight,
            )
        }

        /**
         * Light set from ColorPalette; several roles share a swatch, e.g. primary and surface are
         * both gray50 and onPrimary and onSurface both gray900, so those roles cannot be told
         * apart by value.
         */
        fun lightColorTokens() = ColorTokens(
            primary = ColorPalette.gray50,
            primaryVariant = ColorPalette.gray600,
            onPrimary = ColorPalette.gray900,
            secondary = ColorPalette.blue,
            onSecondaryVariant = ColorPalette.gray600,
            onSecondary = ColorPalette.white,
            secondaryActive = ColorPalette.darkBlue,
            secondaryHighlight = ColorPalette.navy,
            onSecondaryTransparent = ColorPalette.white,
            onSecondarySemiTransparent = ColorPalette.white,
            surface = ColorPalette.gray50,
            surfaceVariant = ColorPalette.gray200,
            surfaceSecondary = ColorPalette.gray300,
            surfaceHighlight = ColorPalette.gray400,
            onSurface = ColorPalette.gray900,
            onSurfaceVariant = ColorPalette.blue,
            background = ColorPalette.gray100,
            onBackground = ColorPalette.gray600,
            onBackgroundSemiTransparent = ColorPalette.gray600SemiTransparent,
            error = ColorPalette.red,
            warning = ColorPalette.orange,
            success = ColorPalette.green,
            tertiary = ColorPalette.black,
            highlight = ColorPalette.yellow,
        )

        /**
         * Dark set from DarkColorPalette; primary and primaryVariant are both gray800, and the two
         * onSecondary transparency roles use the 50% and 60% white swatches, where the light set
         * uses solid white for both.
         */
        fun darkColorTokens() = ColorTokens(
            primary = DarkColorPalette.gray800,
            primaryVariant = DarkColorPalette.gray800,
            onPrimary = DarkColorPalette.gray100,
            secondary = DarkColorPalette.blue,
            onSecondaryVariant = DarkColorPalette.gray900,
            onSecondary = DarkColorPalette.white,
            secondaryActive = DarkColorPalette.navy,
            secondaryHighlight = DarkColorPalette.lightBlue,
            onSecondaryTransparent = DarkColorPalette.white50,
            onSecondarySemiTransparent = DarkColorPalette.white60,
            surface = DarkColorPalette.gray900,
            surfaceVariant = DarkColorPalette.gray700,
            surfaceSecondary = DarkColorPalette.gray700,
            surfaceHighlight = DarkColorPalette.gray600,
            onSurface = DarkColorPalette.gray200,
            onSurfaceVariant = DarkColorPalette.white,
            background = DarkColorPalette.gray950,
            onBackground = DarkColorPalette.gray300,
            onBackgroundSemiTransparent = DarkColorPalette.gray300SemiTransparent,
            error = DarkColorPalette.red,
            warning = DarkColorPalette.orange,
            success = DarkColorPalette.green,
            tertiary = DarkColorPalette.black,
            highlight = DarkColorPalette.yellow,
        )
    }

    /**
     * Value equality over all 24 roles in declaration order, returning at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorTokens) return false
        if (primary != other.primary) return false
        if (primaryVariant != other.primaryVariant) return false
        if (onPrimary != other.onPrimary) return false
        if (secondary != other.secondary) return false
        // onSecondaryVariant is private, yet other.onSecondaryVariant is reachable because Kotlin
        // checks private access per class, not per instance.
        if (onSecondaryVariant != other.onSecondaryVariant) return false
        if (onSecondary != other.onSecondary) return false
        if (secondaryActive != other.secondaryActive) return false
        if (secondaryHighlight != other.secondaryHighlight) return false
        if (onSecondaryTransparent != other.onSecondaryTransparent) return false
        if (onSecondarySemiTransparent != other.onSecondarySemiTransparent) return false
        if (surface != other.surface) return false
        if (surfaceVariant != other.surfaceVariant) return false
        if (surfaceSecondary != other.surfaceSecondary) return false
        if (surfaceHighlight != other.surfaceHighlight) return false
        if (onSurface != other.onSurface) return false
        if (onSurfaceVariant != other.onSurfaceVariant) return false
        if (background != other.background) return false
        if (onBackground != other.onBackground) return false
        if (onBackgroundSemiTransparent != other.onBackgroundSemiTransparent) return false
        if (error != other.error) return false
        if (warning != other.warning) return false
        if (success != other.success) return false
        if (tertiary != other.tertiary) return false
        if (highlight != other.highlight) return false

        return true
    }

    /**
     * Folds all 24 roles in the same order as equals, so equal sets hash equally; Int overflow
     * wraps silently. With only two roles hashing to 1 and 2 the result would be 31 * 1 + 2 = 33.
     */
    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + primaryVariant.hashCode()
        result = 31 * result + onPrimary.hashCode()
        result = 31 * result + secondary.hashCode()
        result = 31 * result + onSecondaryVariant.hashCode()
        result = 31 * result + onSecondary.hashCode()
        result = 31 * result + secondaryActive.hashCode()
        result = 31 * result + secondaryHighlight.hashCode()
        result = 31 * result + onSecondaryTransparent.hashCode()
        result = 31 * result + onSecondarySemiTransparent.hashCode()
        result = 31 * result + surface.hashCode()
        result = 31 * result + surfaceVariant.hashCode()
        result = 31 * result + surfaceSecondary.hashCode()
        result = 31 * result + surfaceHighlight.hashCode()
        result = 31 * result + onSurface.hashCode()
        result = 31 * result + onSurfaceVariant.hashCode()
        result = 31 * result + background.hashCode()
        result = 31 * result + onBackground.hashCode()
        result = 31 * result + onBackgroundSemiTransparent.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + warning.hashCode()
        result = 31 * result + success.hashCode()
        result = 31 * result + tertiary.hashCode()
        result = 31 * result + highlight.hashCode()

        return result
    }

    /**
     * Lists every role, including the private one, under the SMIColorTokens label; a new role must
     * be added here, in equals and in hashCode.
     */
    override fun toString(): String {
        return "SMIColorTokens(" +
            "primary=$primary, " +
            "primaryVariant=$primaryVariant, " +
            "onPrimary=$onPrimary, " +
            "secondary=$secondary, " +
            "onSecondaryVariant=$onSecondaryVariant, " +
            "onSecondary=$onSecondary, " +
            "secondaryActive=$secondaryActive, " +
            "secondaryHighlight=$secondaryHighlight, " +
            "onSecondaryTransparent=$onSecondaryTransparent, " +
            "onSecondarySemiTransparent=$onSecondarySemiTransparent, " +
            "surface=$surface, " +
            "surfaceVariant=$surfaceVariant, " +
            "surfaceSecondary=$surfaceSecondary, " +
            "surfaceHighlight=$surfaceHighlight, " +
            "onSurface=$onSurface, " +
            "onSurfaceVariant=$onSurfaceVariant, " +
            "background=$background, " +
            "onBackground=$onBackground, " +
            "onBackgroundSemiTransparent=$onBackgroundSemiTransparent, " +
            "error=$error, " +
            "warning=$warning, " +
            "success=$success, " +
            "tertiary=$tertiary, " +
            "highlight=$highlight)"
    }

    /**
     * Arguments follow Material3 ColorScheme constructor order (primary, onPrimary,
     * primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, ... outline,
     * outlineVariant, scrim), so inserting or moving one shifts every later slot. Token roles are
     * swapped: token secondary becomes Material primary and token primary becomes Material
     * secondary, so in the light set Material primary is ColorPalette.blue and Material secondary
     * is gray50.
     */
    @Suppress("LongMethod")
    fun toMaterialColors(): ColorScheme {
        // Further slots: primaryContainer and tertiaryContainer take secondaryActive, tertiary
        // takes secondaryHighlight, surfaceVariant reuses background, and surfaceTint,
        // inverseSurface, onError, errorContainer and onErrorContainer all take primary; outline
        // is surfaceVariant and scrim is onBackground. primaryVariant, surfaceSecondary,
        // surfaceHighlight, warning, success, tertiary, highlight and both onSecondary
        // transparency roles are not passed, so they are absent from the returned scheme.
        return ColorScheme(
            secondary,
            onSecondary,
            secondaryActive,
            onSecondaryVariant,
            onPrimary,
            primary,
            onPrimary,
            background,
            onBackground,
            secondaryHighlight,
            onSecondary,
            secondaryActive,
            onSecondaryVariant,
            background,
            onBackground,
            surface,
            onSurface,
            background,
            onSurfaceVariant,
            primary,
            primary,
            onPrimary,
            error,
            primary,
            primary,
            primary,
            surfaceVariant,
            onBackgroundSemiTransparent,
            onBackground,
        )
    }
}
