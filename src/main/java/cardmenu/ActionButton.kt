/*
 * Renders a Material 3 elevated button with a themed text label. The caller must supply the
 * colors; shape, border, enabled state and label padding default to the app's dimension tokens.
 */
package cardmenu

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ElevatedButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontWeight
import theme.Dimens

/**
 * Only the container and content colors have no defaults, so every call site must choose both.
 * Disabled colors fall back to the elevatedButtonColors defaults.
 */
@Composable
fun ActionButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color,
    shape: Shape = RoundedCornerShape(Dimens.PaddingDimens.sm),
    border: BorderStroke? = null,
    enabled: Boolean = true,
    padding: PaddingValues = PaddingValues(Dimens.SpacingDimens.tiny)
) {
    ElevatedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        colors = ButtonDefaults.elevatedButtonColors(
            containerColor = containerColor,
            contentColor = contentColor,
        ),
        border = border,
    ) {
        // The padding is applied to the Text rather than the button, so it adds to the button's
        // own content padding. The label uses labelLarge at medium weight.
        Text(
            text = text,
            modifier = Modifier.padding(padding),
            style = MaterialTheme.typography.labelLarge.copy(
                fontWeight = FontWeight.Medium
            )
        )
    }
}
