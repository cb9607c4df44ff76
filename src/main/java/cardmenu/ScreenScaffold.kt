package cardmenu

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import messaging.R
import theme.chatColors
import theme.chatIcons
import app.chat.extensions.tintIfVectorOf

/**
 * ScreenScaffold creates a scaffolding around the content, with a top bar that shows the screen's
 * title, an optional back button and the topBarContent as action items.
 *
 * @param titleRes of the screen as a parameter for messages.
 * @param onBack is the method called when the Back Button is clicked on.
 * @param navigationIcon icon of the Back Button; no Back Button is shown when it is null.
 * @param topBarContent is a composable function placed in the action items of the top bar. As a
 * parameter to this composable function we pass a function that creates a new SnackBar message.
 * @param containerColor the color of the screen as a parameter.
 * @param content is the content of the screen.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun ScreenScaffold(
    @StringRes titleRes: Int,
    onBack: () -> Unit,
    navigationIcon: Painter? = MaterialTheme.chatIcons.arrowBack,
    topBarContent: @Composable RowScope.(
        showSnackBar: (String) -> Unit,
    ) -> Unit = {},
    containerColor: Color = MaterialTheme.chatColors.background.screen,
    content: @Composable (
        PaddingValues,
        (String) -> Unit,
    ) -> Unit,
) {
    // The string resource is resolved here, so the shared scaffold only deals with a ready title.
    ScreenScaffoldWithTitle(
        title = stringResource(titleRes),
        onBack = onBack,
        navigationIcon = navigationIcon,
        topBarContent = topBarContent,
        content = content,
        containerColor = containerColor
    )
}

/**
 * ScreenScaffold creates a scaffolding around the content, with a top bar that shows the screen's
 * title, an optional back button and the topBarContent as action items.
 *
 * @param title of the screen as a parameter.
 * @param onBack is the method called when the Back Button is clicked on.
 * @param navigationIcon icon of the Back Button; no Back Button is shown when it is null.
 * @param topBarContent is a composable function placed in the action items of the top bar. As a
 * parameter to this composable function we pass a function that creates a new SnackBar message.
 * @param containerColor the color of the screen as a parameter.
 * @param content is the content of the screen.
 */
@OptIn(ExperimentalMaterial3Api::class)
@SuppressLint("UnrememberedMutableState")
@Composable
internal fun ScreenScaffoldWithTitle(
    title: String,
    onBack: () -> Unit,
    navigationIcon: Painter? = MaterialTheme.chatIcons.arrowBack,
    topBarContent: @Composable RowScope.(
        showSnackBar: (String) -> Unit,
    ) -> Unit = {},
    containerColor: Color = MaterialTheme.chatColors.background.screen,
    content: @Composable (
        paddingValues: PaddingValues,
        showSnackBarMethod: (String) -> Unit
    ) -> Unit
) {

    // Remembered so SnackbarHost and showSnackBar use the same host state across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }

    // This scope is tied to the composition, so leaving the screen cancels any snackbar still
    // showing.
    val scope = rememberCoroutineScope()

    // Holds the job of the snackbar on screen so the next message can cancel it. It is kept in
    // remembered state so it survives recomposition, and it starts as null.
    var job: Job? by remember { mutableStateOf<Job?>(null) }
    val focusManager = LocalFocusManager.current
    Scaffold(
        // Tapping anywhere on the screen clears the current focus.
        modifier = Modifier.pointerInput(Unit) {
            // With Unit as the key, the tap detector is never restarted on recomposition.
            detectTapGestures(onTap = { focusManager.clearFocus() })
        },
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = title,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.titleLarge,
                        color = MaterialTheme.chatColors.palette.topBarTitle
                    )
                },
                navigationIcon = {
                    if (navigationIcon != null) {
                        // The back button exists only when navigationIcon is non-null, so onBack
                        // cannot be triggered from the top bar without an icon.
                        IconButton(
                            onClick = onBack
                        ) {
                            Icon(
                                painter = navigationIcon,
                                contentDescription = stringResource(R.string.ccl_accessibility_back_icon),
                                tint = tintIfVectorOf(
                                    MaterialTheme.chatColors.palette.topBarIcon,
                                    navigationIcon
                                )
                            )
                        }
                    }
                },
                actions = {
                    topBarContent {
                        // The top bar actions and the content write to the same job, so a message
                        // from either one replaces a message from the other.
                        job = showSnackBar(
                            message = it,
                            snackBarHost = snackbarHostState,
                            scope = scope,
                            job = job
                        )
                    }
                },
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.chatColors.palette.topBarContainer
                )
            )
        },
        containerColor = containerColor,
        content = {
            content(it) {
                // The returned job must be stored back; otherwise the next message could not
                // cancel this one.
                job = showSnackBar(
                    message = it,
                    snackBarHost = snackbarHostState,
                    scope = scope,
                    job = job
                )
            }
        },
    )
}

/**
 * Creates a new SnackBar message
 *
 * @param message the message to display.
 * @param snackBarHost the SnackbarHostState.
 * @param scope the coroutine scope.
 * @param job the current SnackBar's job.
 */
private fun showSnackBar(
    message: String,
    snackBarHost: SnackbarHostState,
    scope: CoroutineScope,
    job: Job?
): Job? {
    // Cancelling the previous job removes the snackbar it is showing, so a new message replaces
    // the old one instead of waiting in the host's queue. A null job (first message) cancels
    // nothing.
    job?.cancel()
    // Returns the new job; the caller replaces its stored job with it.
    return scope.launch {
        snackBarHost.showSnackbar(
            message = message
        )
    }
}
