package theme

import androidx.compose.ui.unit.dp

/**
 * Dimension values for spacing, sizing, borders and padding.
 */
object Dimens {
    
    // =============================================================================
    // Core Spacing Dimensions
    // =============================================================================
    
    /**
     * Zero spacing value
     */
    val spacing0 = 0.dp

    // =============================================================================
    // Compact Dimensions
    // =============================================================================

    object CompactDimens {
        /**
         * Compact value (4dp)
         */
        val compact = 4.dp
    }
    
    // =============================================================================
    // Spacing Dimensions
    // =============================================================================
    
    object SpacingDimens {
        /**
         * Hairline spacing (2dp)
         */
        val hairline = 2.dp
        
        /**
         * Tiny spacing (4dp)
         */
        val tiny = 4.dp
        
        /**
         * Small spacing (8dp)
         */
        val small = 8.dp
        
        /**
         * Medium spacing (12dp)
         */
        val medium = 12.dp
        
        /**
         * Large spacing (16dp)
         */
        val large = 16.dp
        
        /**
         * Huge spacing (64dp)
         */
        val huge = 64.dp
    }
    
    // =============================================================================
    // Size Dimensions
    // =============================================================================
    
    object SizeDimens {
        /**
         * Tiny size (12dp)
         */
        val size12 = 12.dp
        
        /**
         * Small size (48dp)
         */
        val size48 = 48.dp
        
        /**
         * Medium size (64dp)
         */
        val size64 = 64.dp
        
        /**
         * Large size (128dp)
         */
        val size128 = 128.dp
        
        /**
         * Large size (256dp)
         */
        val size256 = 256.dp
        
        /**
         * Default size (240dp)
         */
        val size240 = 240.dp
        
        /**
         * Maximum size (350dp)
         */
        val size350 = 350.dp
    }

    // =============================================================================
    // Icon Dimensions
    // =============================================================================
    
    object IconDimens {
        /**
         * Small icon size (20dp)
         */
        val iconSmall = 20.dp
        
        /**
         * Medium icon size (24dp)
         */
        val iconMedium = 24.dp
        
        /**
         * Large icon size (32dp)
         */
        val iconLarge = 32.dp
        
        /**
         * Avatar size (72dp)
         */
        val avatarSize = 72.dp
    }
    
    // =============================================================================
    // Border Dimensions
    // =============================================================================
    
    object BorderDimens {
        /**
         * Standard border width (1dp)
         */
        val borderWidth = 1.dp
        
        /**
         * Thick border width (3dp)
         */
        val borderWidthThick = 3.dp
    }
    
    // =============================================================================
    // Padding Dimensions
    // =============================================================================
    
    object PaddingDimens {
        /**
         * Extra small padding (4dp)
         */
        val xs = 4.dp
        
        /**
         * Small padding (8dp)
         */
        val sm = 8.dp
        
        /**
         * Medium padding (16dp)
         */
        val md = 16.dp
        
        /**
         * Large padding (24dp)
         */
        val lg = 24.dp
    }

    // =============================================================================
    // Corner Radius Dimensions
    // =============================================================================

    object RadiusDimens {
        /**
         * Pill-shaped buttons such as quick replies (20dp)
         */
        val button = 20.dp

        /**
         * Medium corner radius of cards and option rows (8dp)
         */
        val medium = 8.dp
    }

    // =============================================================================
    // Feed Dimensions
    // =============================================================================

    object Feed {
        /**
         * Horizontal padding of the feed list (12dp)
         */
        val horizontalPadding = 12.dp

        /**
         * Space between two feed entries (4dp)
         */
        val entrySpacing = 4.dp
    }

    object Attachment {
        /**
         * Smallest attachment preview (120dp)
         */
        val minWidth = 120.dp
        val minHeight = 120.dp

        /**
         * Largest attachment preview edge (240dp)
         */
        val maxSize = 240.dp
    }

    object RichLink {
        /**
         * Width of a rich-link card (240dp) and the height range of its image
         */
        val width = 240.dp
        val imageMinHeight = 80.dp
        val imageMaxHeight = 160.dp
    }

    object InfoBar {
        /**
         * Padding of the rich-link info bar (8dp), the space after its icon (4dp) and between its
         * texts (2dp)
         */
        val padding = 8.dp
        val iconSpacing = 4.dp
        val textSpacing = 2.dp
    }
}
