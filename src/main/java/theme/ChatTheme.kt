package theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import colors.BrandingTokens
import colors.ColorSchemes

// Without a ChatTheme, readers get the colours of the fixed light palette.
private val LocalChatColors = staticCompositionLocalOf { ChatColors(ColorSchemes().lightBrandingTokens) }
private val LocalChatThemeData = staticCompositionLocalOf { ChatThemeData(ColorSchemes().lightBrandingTokens) }

/**
 * The chat's theme root. Picks the light or dark set of [colors] (the resource-based defaults when
 * null), gives Material 3 its colour scheme, and provides the branding tokens, the chat colour
 * groups and the [icons] (or [defaultIcons]) to [content].
 */
@Composable
fun ChatTheme(
    colors: ColorSchemes?,
    icons: SmiIcons?,
    content: @Composable () -> Unit,
) {
    val schemes = colors ?: ColorSchemes.defaultColorSchemes()
    val dark = isSystemInDarkTheme()
    val branding = schemes.getBrandingTokens(dark)
    val chatColors = remember(branding) { ChatColors(branding) }
    val chatThemeData = remember(branding) { ChatThemeData(branding) }
    MaterialTheme(colorScheme = schemes.getColorTokens(dark).toMaterialColors()) {
        CompositionLocalProvider(
            ColorSchemes.localBrandingTokens provides branding,
            LocalChatColors provides chatColors,
            LocalChatThemeData provides chatThemeData,
            LocalIcons provides (icons ?: defaultIcons),
            content = content,
        )
    }
}

/** The chat colour groups of the enclosing [ChatTheme]. */
val MaterialTheme.chatColors: ChatColors
    @Composable @ReadOnlyComposable get() = LocalChatColors.current

/** The same colours for the files that use Material 2's MaterialTheme. */
val androidx.compose.material.MaterialTheme.chatColors: ChatColors
    @Composable @ReadOnlyComposable get() = LocalChatColors.current

/** The second set of chat colours of the enclosing [ChatTheme]. */
val MaterialTheme.chatTheme: ChatThemeData
    @Composable @ReadOnlyComposable get() = LocalChatThemeData.current

/** The icons of the enclosing [ChatTheme]. */
val MaterialTheme.chatIcons: SmiIcons
    @Composable @ReadOnlyComposable get() = LocalIcons.current

/** The branding tokens of the enclosing [ChatTheme]. */
val MaterialTheme.branding: BrandingTokens
    @Composable @ReadOnlyComposable get() = ColorSchemes.localBrandingTokens.current
