/*
 * Shows an image attachment through Coil's AsyncImage, tinted with the placeholder colour until
 * the first successful load. There are two overloads. The second one, when zoom, rotation or pan
 * is enabled, keeps scale, rotation and offset in remembered state and draws them through
 * graphicsLayer. Double taps and multi-pointer gestures update that state, and each change is
 * reported through onTransform. With all three flags off, the second overload hands its arguments
 * to the plain first overload.
 */
package app.telletix.animation

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.IntSize
import app.chat.extensions.detectMultiplePointerTransformGestures
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.imageLoader
import coil.request.ImageRequest
import theme.chatColors
import theme.chatIcons

/**
 * Loads the attachment with a crossfade and no gesture handling, showing placeholder while loading and
 * error when loading fails.
 */
@Composable
fun AttachmentPreview(
    modifier: Modifier = Modifier,
    attachment: Any?,
    contentScale: ContentScale = ContentScale.Crop,
    placeholder: Painter = MaterialTheme.chatIcons.placeholderImage,
    error: Painter = placeholder,
    description: String? = null,
) {
    // Only onSuccess sets this, to true, which drops the tint; nothing here sets it back to false.
    var visible by remember { mutableStateOf(false) }

    val context = LocalContext.current
    val imageLoader: ImageLoader = context.imageLoader
    // The request is rebuilt on every recomposition; a null attachment gives AsyncImage a null
    // model.
    val imageRequest = if (attachment != null) {
        // crossfade(true) fades from the placeholder into the loaded image rather than swapping at
        // once.
        ImageRequest.Builder(context).data(attachment).crossfade(true).build()
    } else {
        null
    }

    AsyncImage(
        model = imageRequest,
        contentDescription = description,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholder,
        error = error,
        onSuccess = { visible = true },
        contentScale = contentScale,
        // Tints the image until it has loaded
        colorFilter = if (visible.not()) ColorFilter.tint(MaterialTheme.chatColors.surface.placeholder) else null
    )
}

/**
 * The opt-in covers combinedClickable, which this overload uses for double-tap zoom.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AttachmentPreview(
    modifier: Modifier = Modifier,
    attachment: Any?,
    contentScale: ContentScale = ContentScale.Fit,
    placeholder: Painter = MaterialTheme.chatIcons.placeholderImage,
    error: Painter = placeholder,
    description: String? = null,
    zoomEnabled: Boolean,
    rotationEnabled: Boolean,
    panEnabled: Boolean,
    containerSize: IntSize,
    onTransform: ((Float, Offset, Float) -> Unit)? = null,
    onTapAnimation: () -> Unit = {},
    initialScale: Float = 4.0f
) {
    // Remembered so the click handler keeps one source across recompositions; indication = null
    // below means no visual press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    var visible by remember { mutableStateOf(false) }
    // State remembered inside this branch is dropped if every flag turns off, so re-enabling
    // starts again at scale 1.
    if (zoomEnabled || rotationEnabled || panEnabled) {
        val context = LocalContext.current
        // The gesture block below is keyed on Unit. It keeps these values, the flags and
        // initialScale from the composition that started it. scale, offset and size are state
        // reads and stay current.
        val containerWidth = containerSize.width
        val containerHeight = containerSize.height

        var scale by remember { mutableFloatStateOf(1f) }
        var rotationAngle by remember { mutableFloatStateOf(0f) }
        var offset by remember { mutableStateOf(Offset.Zero) }
        // This is zero until onSizeChanged first reports the layout size.
        var size by remember { mutableStateOf(IntSize.Zero) }

        // Reruns on every change to scale, rotationAngle or offset, and once at start with 1, zero
        // offset and 0. It reports them in the order scale, offset, rotationAngle.
        LaunchedEffect(scale, rotationAngle, offset) {
            onTransform?.invoke(scale, offset, rotationAngle)
        }

        val imageLoader: ImageLoader = context.imageLoader

        // graphicsLayer changes drawing only, so onSizeChanged reports the unscaled layout size,
        // which serves as the image size in the pan bounds.
        val modifier = modifier
            .fillMaxWidth()
            .clipToBounds()
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onDoubleClick = {
                    val currentScale = scale
                    if (currentScale > 1f) {
                        // Zooming back out also recentres the image; rotation is left as it is.
                        offset = Offset.Zero
                        scale = 1f
                    } else {
                        // Scale is never below 1 here, so a double tap at 1 gives 2, or
                        // initialScale if that is smaller (1.5 gives 1.5).
                        scale = (currentScale * 2).coerceIn(1f, initialScale)
                    }
                },
                onClick = onTapAnimation
            )
            .graphicsLayer(
                scaleX = scale,
                scaleY = scale,
                translationX = offset.x,
                translationY = offset.y,
                rotationZ = rotationAngle
            )
            .pointerInput(Unit) {
                // The filter lets a gesture through only when zoomed in or with exactly two
                // pointers, so one-finger drags at scale 1 are not handled here.
                detectMultiplePointerTransformGestures(
                    filter = { event ->
                        scale > 1f || event.changes.size == 2
                    },
                    consume = true,
                    onGesture = { _, pan, zoom, rotation ->
                        if (zoomEnabled) {
                            // initialScale is the upper bound: at scale 2, a zoom of 1.5 gives 3,
                            // and with the default of 4, 3 stays 3.
                            scale = (scale * zoom).coerceIn(1f, initialScale)
                        }

                        if (rotationEnabled) {
                            // rotationAngle feeds rotationZ and accumulates degrees with no bound.
                            rotationAngle += rotation
                        }
                        if (panEnabled) {
                            // This uses the scale just updated for the same event, so pans move
                            // further when zoomed in.
                            val displacement = pan * scale

                            val width = size.width
                            val height = size.height

                            val imageRealWidth = width
                            val imageRealHeight = height

                            val containerRealWidth = containerWidth
                            val containerRealHeight = containerHeight

                            // Limits panning so the scaled image stays within the container
                            val xBound = ((imageRealWidth - (containerRealWidth - imageRealWidth) / 2f) * (scale - 1)) / 2f
                            val yBound = ((imageRealHeight - (containerRealHeight - imageRealHeight) / 2f) * (scale - 1)) / 2f

                            val newOffset = offset + displacement

                            // Clamping each end against 0 keeps min ≤ max when a bound is
                            // negative. An image of width 200 in a container of 1000 at scale 2
                            // gives ((200 - 400) × 1) / 2 = -100, which collapses the range to [0,
                            // 0]. With equal widths of 1000 at scale 2, xBound is 500, so x stays
                            // in [-500, 500].
                            val newX = newOffset.x.coerceIn((-xBound).coerceAtMost(0f), xBound.coerceAtLeast(0f))
                            val newY = newOffset.y.coerceIn((-yBound).coerceAtMost(0f), yBound.coerceAtLeast(0f))

                            // Writing offset redraws the graphicsLayer and reruns the
                            // LaunchedEffect that reports the transform.
                            offset = Offset(newX, newY)
                        }
                    },
                )
            }
            .onSizeChanged { size = it }

        val imageRequest = if (attachment != null) {
            ImageRequest.Builder(context).data(attachment).crossfade(true).build()
        } else {
            null
        }

        AsyncImage(
            model = imageRequest,
            contentDescription = description,
            imageLoader = imageLoader,
            modifier = modifier,
            placeholder = placeholder,
            error = error,
            onSuccess = { visible = true },
            contentScale = contentScale,
            colorFilter = if (visible.not()) ColorFilter.tint(MaterialTheme.chatColors.surface.placeholder) else null
        )
    } else {
        // The plain overload defaults contentScale to Crop, but the value passed here keeps this
        // overload's Fit default.
        AttachmentPreview(
            modifier = modifier,
            attachment = attachment,
            contentScale = contentScale,
            placeholder = placeholder,
            error = error,
            description = description
        )
    }
}
