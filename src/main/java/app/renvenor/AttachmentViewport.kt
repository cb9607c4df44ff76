/*
 * Shows one attachment, either a Drawable or a File, filling the screen through AttachmentPreview,
 * with zoom and pan enabled and rotation turned off. Both public viewports go through
 * PreviewContainer, which fills the available space, centers the preview and exposes its
 * constraints. Those constraints become the preview's containerSize. Only the zoom factor from
 * each transform is passed back to the caller, and taps are forwarded as onClick.
 */
package app.renvenor

import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.telletix.animation.AttachmentPreview
import java.io.File

/**
 * Fills the available space and centers [content], exposing the container's constraints to it.
 */
@Composable
private fun PreviewContainer(modifier: Modifier = Modifier, content: @Composable BoxWithConstraintsScope.() -> Unit) {
    // fillMaxSize is chained after the caller's modifier. BoxWithConstraints hands its incoming
    // constraints to the content lambda, and the viewports read maxWidth and maxHeight from them.
    BoxWithConstraints(modifier.fillMaxSize(), Alignment.Center, content = content)
}

/**
 * Previews an in-memory Drawable. It differs from FileViewport only in the attachment it passes
 * on, and the null default for contentDescription is forwarded as the preview's description.
 */
@Composable
fun DrawableViewport(
    modifier: Modifier = Modifier,
    drawable: Drawable,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String? = null,
) {
    PreviewContainer(modifier) {
        // containerSize uses the maximum constraints in pixels. Under an unbounded parent, such as
        // a scrolling container, those maximums are Constraints.Infinity, not a real size.
        AttachmentPreview(
            attachment = drawable,
            description = contentDescription,
            zoomEnabled = true,
            rotationEnabled = false,
            panEnabled = true,
            containerSize = IntSize(constraints.maxWidth, constraints.maxHeight),
            // Only the zoom factor is forwarded; pan and rotation are ignored.
            onTransform = { zoom, _, _ -> onZoomChanged(zoom) },
            onTapAnimation = onClick,
        )
    }
}

/**
 * Previews a File with the same container, gesture flags and callbacks as DrawableViewport, so a
 * change to one usually has to be made in the other as well.
 */
@Composable
fun FileViewport(
    modifier: Modifier = Modifier,
    file: File,
    onZoomChanged: (Float) -> Unit,
    onClick: () -> Unit,
    contentDescription: String? = null,
) {
    PreviewContainer(modifier) {
        AttachmentPreview(
            attachment = file,
            description = contentDescription,
            zoomEnabled = true,
            rotationEnabled = false,
            panEnabled = true,
            containerSize = IntSize(constraints.maxWidth, constraints.maxHeight),
            // Only the zoom factor is forwarded; pan and rotation are ignored.
            onTransform = { zoom, _, _ -> onZoomChanged(zoom) },
            onTapAnimation = onClick,
        )
    }
}
