/*
 * Fixed dark-theme colors in 0xAARRGGBB form that ColorTokens.darkColorTokens assigns to roles.
 */
package colors

import androidx.compose.ui.graphics.Color

@Suppress("MagicNumber")
object DarkColorPalette {
    val white = Color(0xFFFFFFFF)
    val gray100 = Color(0xFFECEBEA)
    val gray200 = Color(0xFFC9C7C5)
    val gray300 = Color(0xFFB0ADAB)
    /**
     * The leading byte is alpha: 0x99 is 153 of 255, about 60% opaque, and 0x80 is 128 of 255,
     * about 50%, applied over white's or gray300's RGB.
     */
    val white60 = Color(0x99FFFFFF)
    val white50 = Color(0x80FFFFFF)
    val gray300SemiTransparent = Color(0x80B0ADAB)
    val gray600 = Color(0xFF66676B)
    val gray700 = Color(0xFF30373D)
    val gray800 = Color(0xFF2B2826)
    val gray900 = Color(0xFF1A1B1E)
    val gray950 = Color(0xFF080707)
    val black = Color(0xFF000000)
    val lightBlue = Color(0xFF6EC4FA)
    val blue = Color(0xFF007ADD)
    val navy = Color(0xFF16325C)
    val red = Color(0xFFD4504C)
    val orange = Color(0xFFFFB75D)
    val green = Color(0xFF4BCA81)
    val yellow = Color(0xFFFCC003)
}
