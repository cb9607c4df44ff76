/*
 * Shows one piece of content either inside a titled screen or in a full-screen dialog, and
 * cross-fades between the two. A single remembered boolean decides which one appears: clicking the
 * screen content sets it true, and dismissing the dialog or tapping its background sets it false.
 * Both places build an ImmersibleScope, so the content can read the current mode and flip it
 * itself.
 */
package cardmenu

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.chat.extensions.dimWindow
import app.chat.extensions.subtleClickable

/**
 * Wraps the content in the titled scaffold and hands the scaffold's snack-bar callback to it;
 * onCloseClick goes only to the scaffold, and onBackPress only to the click on the content column.
 */
@Composable
private fun DefaultScreen(
    title: String,
    onBackPress: () -> Unit,
    onCloseClick: () -> Unit,
    content: @Composable ((String) -> Unit) -> Unit,
) {
    ScreenScaffoldWithTitle(
        title,
        onCloseClick,
    ) { innerPadding, showSnackBar ->
        // Clicking the screen content switches to the immersive dialog
        Column(
            modifier = Modifier.subtleClickable(onBackPress).padding(innerPadding).fillMaxSize(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            content(showSnackBar)
        }
    }
}

@Composable
fun ImmersibleScreen(
    title: Int,
    onClose: () -> Unit,
    content: @Composable ImmersibleScope.() -> Unit,
    defaultVisible: Boolean = false,
) {
    // true while the content is shown in the full-screen dialog
    val stateHolder = remember(defaultVisible) { mutableStateOf(defaultVisible) }
    // The two AnimatedVisibility blocks use opposite conditions, so during a switch one fades out
    // while the other fades in, and only one remains once the animation ends.
    AnimatedVisibility(
        visible = !isVisible(stateHolder),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        DefaultScreen(
            title = stringResource(title),
            onBackPress = { setVisible(stateHolder, true) },
            onCloseClick = onClose,
        ) {
            ImmersibleScope(
                isVisible(stateHolder),
                { setVisible(stateHolder, !isVisible(stateHolder)) },
                it,
            ).content()
        }
    }
    AnimatedVisibility(
        visible = isVisible(stateHolder),
        enter = fadeIn(),
        exit = fadeOut(),
    ) {
        ImmersiveDialog(onDismissRequest = { setVisible(stateHolder, false) }) {
            // The dialog passes a no-op snack-bar callback, so any message the content shows in
            // immersive mode is dropped.
            ImmersibleScope(
                isVisible(stateHolder),
                { setVisible(stateHolder, !isVisible(stateHolder)) },
                {},
            ).content()
        }
    }
}

/**
 * What [ImmersibleScreen] gives its content: whether it is shown full screen, a toggle between the
 * two modes, and the snack-bar callback of the screen (a no-op in the full-screen dialog).
 */
class ImmersibleScope(
    private val immersive: Boolean,
    private val toggle: () -> Unit,
    val showSnackBar: (String) -> Unit,
) {
    fun isImmersiveMode(): Boolean = immersive

    fun toggleImmersiveMode() = toggle()
}

private fun isVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setVisible(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

@Composable
private fun ImmersiveDialog(
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Turning off the platform default width and decor fitting lets the box fill the whole screen,
    // and a tap anywhere on it dismisses the dialog.
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        LocalView.current.dimWindow()
        Box(modifier = Modifier.fillMaxSize().subtleClickable(onDismissRequest)) {
            content()
        }
    }
}
