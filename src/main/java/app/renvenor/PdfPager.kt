/*
 * Shows a PDF file as a vertical pager with one page per slot. PdfPager opens a renderer whenever
 * the file changes and keeps it in state, so the pager appears only once a renderer exists. Each
 * slot renders its page in the background and hands the result to DrawableViewport. Zoom values
 * from a page switch the pager's own scrolling on or off and are passed on to the caller. The
 * renderer is closed when a new file replaces it or when PdfPager leaves composition.
 */
package app.renvenor

import android.graphics.drawable.Drawable
import android.graphics.pdf.PdfRenderer
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.chat.extensions.closeRenderer
import app.chat.extensions.openPdfRenderer
import app.chat.extensions.renderPdfPage as renderPdfPageDrawable
import java.io.File

@Composable
private fun renderPdfPage(renderer: PdfRenderer, page: Int, onValueChanged: (Float) -> Unit, onInteraction: () -> Unit, label: String? = null) {
    val context = LocalContext.current
    // Remembered per slot and null until rendering finishes, so nothing is drawn for that page in
    // the meantime.
    val drawableState = remember { mutableStateOf<Drawable?>(null) }
    // Keyed on renderer and page, so a composed page is rendered again when either changes
    // for the same slot.
    LaunchedEffect(renderer, page) { updateDrawable(drawableState, renderPdfPageDrawable(context, renderer, page)) }
    getDrawableState(drawableState)?.let { DrawableViewport(drawable = it, onZoomChanged = onValueChanged, onClick = onInteraction, contentDescription = label) }
}

/**
 * Thin getters and setters over the state holders; reads made through them during composition
 * still subscribe the caller to changes.
 */
private fun updateDrawable(drawableState: MutableState<Drawable?>, drawable: Drawable?) { drawableState.value = drawable }
private fun getDrawableState(drawableState: MutableState<Drawable?>): Drawable? = drawableState.value
private fun updateBooleanState(scrollEnabled: MutableState<Boolean>, value: Boolean) { scrollEnabled.value = value }
private fun getBooleanState(scrollEnabled: MutableState<Boolean>): Boolean = scrollEnabled.value
private fun updateRendererState(rendererState: MutableState<PdfRenderer?>, renderer: PdfRenderer?) { rendererState.value = renderer }
private fun getRendererState(rendererState: MutableState<PdfRenderer?>): PdfRenderer? = rendererState.value

@Composable
fun PdfPager(
    modifier: Modifier = Modifier,
    file: File,
    onValueChanged: (Float) -> Unit = { _: Float -> },
    onInteraction: () -> Unit = {},
    label: String? = null
) {
    // One flag is shared by every slot, so the page that last reported a value decides whether
    // paging is allowed.
    val scrollEnabled = remember { mutableStateOf(true) }
    val rendererState = remember { mutableStateOf<PdfRenderer?>(null) }

    // The new renderer is stored before the old one is closed; on the first run previous is null
    // and nothing is closed.
    LaunchedEffect(file) {
        val previous = getRendererState(rendererState)
        updateRendererState(rendererState, file.openPdfRenderer())
        previous?.closeRenderer()
    }
    getRendererState(rendererState)?.let { renderer ->
        val pagerState = rememberPagerState { renderer.pageCount }
        VerticalPager(state = pagerState, modifier = modifier, userScrollEnabled = getBooleanState(scrollEnabled)) { page ->
            // Paging is only allowed while the page reports a value of exactly 1.
            val scrollCallback = remember(onValueChanged) {
                { fraction: Float ->
                    updateBooleanState(scrollEnabled, fraction == 1f)
                    // A value of 2.5 turns paging off, and a later value of 1.0 turns it back on.
                    onValueChanged(fraction)
                }
            }
            // Page numbers are zero-based, so the label "Report" becomes "Report - 0" on the first
            // page.
            renderPdfPage(renderer = renderer, page = page, onValueChanged = scrollCallback, onInteraction = onInteraction, label = label?.let { "$it - $page" })
        }
    }
    // Keyed on Unit, so this runs once, and onDispose closes whichever renderer is current at that
    // point.
    DisposableEffect(Unit) {
        onDispose {
            getRendererState(rendererState)?.let { it.closeRenderer() }
        }
    }
}
