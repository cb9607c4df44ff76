/*
 * Fixed light-theme colors, written as 0xAARRGGBB literals for Compose Color, that
 * ColorTokens.lightColorTokens assigns to roles.
 */
package colors

import androidx.compose.ui.graphics.Color

@Suppress("MagicNumber")
object ColorPalette {
    val white = Color(0xFFFFFFFF)
    val gray50 = Color(0xFFFAFAF9)
    val gray100 = Color(0xFFF3F2F2)
    val gray200 = Color(0xFFDDDBDA)
    val gray300 = Color(0xFFCED0D2)
    val gray400 = Color(0xFFB3B3B3)
    val gray600 = Color(0xFF706E6B)
    /**
     * Same RGB as gray600 with alpha byte 0x80, 128 of 255, so roughly half opaque.
     */
    val gray600SemiTransparent = Color(0x80706E6B)
    val gray900 = Color(0xFF2B2826)
    val black = Color(0xFF000000)
    val blue = Color(0xFF0070D2)
    val darkBlue = Color(0xFF014485)
    val navy = Color(0xFF062680)
    val red = Color(0xFFA61A14)
    val green = Color(0xFF04844B)
    val orange = Color(0xFFFFB75D)
    val yellow = Color(0xFFFCC003)
}
