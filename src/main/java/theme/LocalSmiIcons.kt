package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

/**
 * Default icons, using the base implementation of every icon.
 */
public val defaultIcons: SmiIcons = object : SmiIcons() {}

/**
 * Composition local providing the icons; falls back to [defaultIcons].
 */
public val LocalIcons: ProvidableCompositionLocal<SmiIcons> = compositionLocalOf { defaultIcons }
