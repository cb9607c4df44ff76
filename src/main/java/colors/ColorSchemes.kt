/*
 * Holds a light and a dark ColorTokens set plus matching BrandingTokens and returns one of each by
 * a dark-mode flag. Each branding default is built from the color-token parameter declared before
 * it, so passing only custom ColorTokens still yields branding that follows them.
 */
package colors

import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

class ColorSchemes(
    private val lightColorTokens: ColorTokens = ColorTokens.lightColorTokens(),
    private val darkColorTokens: ColorTokens = ColorTokens.darkColorTokens(),
    val lightBrandingTokens: BrandingTokens = BrandingTokens(lightColorTokens),
    private val darkBrandingTokens: BrandingTokens = BrandingTokens(darkColorTokens),
) {
    companion object Defaults {
        /**
         * Composable because every part is resolved during composition; the same resource-based
         * ColorTokens fill both light and dark slots, so the current resource configuration alone
         * decides the colors.
         */
        @Composable
        fun defaultColorSchemes() = ColorSchemes(
            ColorTokens.defaultColorTokens(),
            ColorTokens.defaultColorTokens(),
            BrandingTokens.defaultBrandingTokens(),
            BrandingTokens.defaultBrandingTokens(),
        )

        /**
         * Fallback when no value is provided: builds a full ColorSchemes from the fixed palettes
         * and exposes only its light branding.
         */
        val localBrandingTokens = compositionLocalOf { ColorSchemes().lightBrandingTokens }
    }

    fun getBrandingTokens(isDarkMode: Boolean) = when (isDarkMode) {
        true -> darkBrandingTokens
        false -> lightBrandingTokens
    }

    fun getColorTokens(isDarkMode: Boolean) = when (isDarkMode) {
        true -> darkColorTokens
        false -> lightColorTokens
    }

    /**
     * Compares all four sets, including the private ones, so schemes that differ only in their
     * dark colors are not equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSchemes) return false

        if (lightColorTokens != other.lightColorTokens) return false
        if (darkColorTokens != other.darkColorTokens) return false
        if (lightBrandingTokens != other.lightBrandingTokens) return false
        if (darkBrandingTokens != other.darkBrandingTokens) return false

        return true
    }

    @Suppress("MagicNumber")
    override fun hashCode(): Int {
        var result = lightColorTokens.hashCode()
        result = 31 * result + darkColorTokens.hashCode()
        result = 31 * result + lightBrandingTokens.hashCode()
        result = 31 * result + darkBrandingTokens.hashCode()
        return result
    }

    override fun toString(): String {
        return "SMIColorSchemes(" +
            "lightColorTokens=$lightColorTokens, " +
            "darkColorTokens=$darkColorTokens, " +
            "lightBrandingTokens=$lightBrandingTokens, " +
            "darkBrandingTokens=$darkBrandingTokens)"
    }
}
