/*
 * Draws one form input section as a centered title above a scrollable area that holds the input,
 * and keeps that area scrolled to its bottom. Only a SingleInputSection is drawn; any other
 * section leaves the outer Column empty. A global layout listener on the host view and the input's
 * change callback both share one scroll state and launch a scroll to its maximum offset on a
 * coroutine scope tied to the composition. The listener is added when the effect starts and
 * removed on dispose or when the view's observer changes.
 */
package form.section.ui

import android.view.ViewTreeObserver

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

import kotlinx.coroutines.launch

import messaging.StringResources

import theme.Dimens
import theme.chatColors

import form.components.inputs.formSingleInput

@Composable
internal fun FormMessageSection(modifier: Modifier = Modifier, section: InputSection, validationError: Input.ValidationError?) {
    // One scroll state is remembered across recompositions and shared by both scroll triggers, so
    // both move the same inner Column.
    val scrollState = rememberScrollState()

    val scope = rememberCoroutineScope()
    // Keying the effect on the host view's observer means that if the observer changes, the old
    // listener is removed before a new one is added.
    val observer = LocalView.current.viewTreeObserver
    DisposableEffect(key1 = observer) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // After each layout pass, scroll to the end if there is content left to scroll to.
            if (scrollState.canScrollForward) {
                // scrollTo is a suspend function, so it has to be launched; the scope is cancelled
                // when this composable leaves the composition, which also cancels any pending
                // scroll.
                scope.launch {
                    scrollState.scrollTo(scrollState.maxValue)
                }
            }
        }
        observer.addOnGlobalLayoutListener(listener)

        // Removing the listener on dispose stops it from firing after this composable is gone,
        // since it still refers to scrollState and scope.
        onDispose {
            observer.removeOnGlobalLayoutListener(listener)
        }
    }

    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.tiny), horizontalAlignment = Alignment.CenterHorizontally) {
        // Any section that is not a SingleInputSection casts to null, so nothing is drawn below.
        val singleInputSection = section as? InputSection.SingleInputSection
        if (singleInputSection != null) {
            val input = singleInputSection.input
            // required is nullable, and only an explicit true adds the required marker. For
            // example, required = null shows the bare title.
            val formattedLabel = if (input.required == true) {
                // The title fills the format argument of the requiredLabel string resource.
                stringResource(id = StringResources.requiredLabel, input.label.title)
            } else {
                input.label.title
            }
            Text(
                modifier = Modifier.fillMaxWidth().padding(Dimens.SpacingDimens.small),
                text = formattedLabel,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle1,
                color = MaterialTheme.chatColors.palette.primary
            )

            // This Column is what scrollState drives, so both the layout listener and the input
            // callback scroll it; it stacks what the input draws (hint, picker, error).
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = MaterialTheme.chatColors.palette.layer1)
                    .verticalScroll(scrollState)
            ) {
                // On an input change, also jump to the end if more content lies below.
                formSingleInput(
                    input = input,
                    validationError = validationError,
                    onInputChanged = {
                        if (scrollState.canScrollForward) {
                            scope.launch {
                                scrollState.scrollTo(scrollState.maxValue)
                            }
                        }
                    }
                )
            }
        }
    }
}
