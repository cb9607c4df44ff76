/*
 * Shows the pre-chat screen for the "mode" argument of its route. It builds a DorveNoViewModel
 * from the shared DorveNoService and the global state. It renders the ViewModel's fields, and adds
 * a submit button except on the receipt. The submitted state decides when field errors appear. The
 * ViewModel's submitForm callback marks the service as Submitted and navigates to the feed.
 */
package dorveno

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavBackStackEntry
import cardmenu.ScreenScaffold
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination.DorveNo.DorveNoMode
import messaging.StringResources
import messaging.inapp.SMIGlobalState
import theme.Dimens
import theme.branding
import ui.dorveno.components.DorveNoButtonComposables

/**
 * The pre-chat screen in the mode its route names: the form, whose valid submit marks the
 * pre-chat as submitted (the feed's state machine then starts the conversation or retries the
 * failed entry) and returns to the feed, or the read-only receipt of the submitted form. Back
 * leaves the chat before a conversation exists, and otherwise returns to the feed.
 */
@Composable
internal fun DorveNoRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: DorveNoService,
    openUrl: (String) -> Unit,
    onNavigate: (TelleTixDestination) -> Unit = globalState::navigateTo,
) {
    val mode = DorveNoMode.fromString(backStackEntry.arguments?.getString("mode"))
    // The view mode is looked up by the DorveNoMode constant's name, so every DorveNoMode name
    // needs a DorveNoViewMode constant of the same name; otherwise valueOf throws
    // IllegalArgumentException.
    val viewMode = DorveNoViewMode.valueOf(mode.name)
    // The initializer runs only when the current ViewModelStoreOwner holds no DorveNoViewModel
    // yet, so the configuration, conversation and view mode captured here are those of the first
    // composition in that owner.
    val viewModel: DorveNoViewModel = viewModel(
        factory = viewModelFactory {
            initializer {
                // submitForm first sets the service's state to Submitted and only then navigates
                // to the feed with a null argument.
                DorveNoViewModel(
                    remoteConfiguration = sharedViewModel.fetchRemoteConfiguration(),
                    conversation = sharedViewModel.conversation(),
                    dorveNoViewMode = viewMode,
                    dorveNoFieldValueProvider = globalState.dorveNoFieldValueProvider,
                    submitForm = {
                        sharedViewModel.updateSubmissionState(DorveNoService.SubmissionState.Submitted)
                        onNavigate(TelleTixDestination.TelleTix(null))
                    },
                )
            }
        },
    )
    val formFields by viewModel.formFields.collectAsStateWithLifecycle()
    // submitted is passed on as showErrors, so the fields' validation messages stay hidden until
    // submitted becomes true.
    val submitted by viewModel.submitted.collectAsStateWithLifecycle()
    // Only in ConversationStart does back call globalState.onExit; SessionStart and
    // SubmissionReceipt pop the back stack.
    val onBack = if (viewMode == DorveNoViewMode.ConversationStart) globalState.onExit else {
        { onNavigate(TelleTixDestination.PopBackStack) }
    }
    // The system back gesture runs the same onBack as the scaffold's back action.
    BackHandler { onBack() }

    ScreenScaffold(StringResources.dorveNoTitle, onBack) { innerPadding, _ ->
        Column(modifier = Modifier.fillMaxSize().padding(innerPadding)) {
            // weight(1f) lets the form take the space left in the column, which keeps the button
            // below it at the bottom.
            DorveNoFormContainer(
                modifier = Modifier.weight(1f),
                visibleFields = formFields,
                showErrors = submitted,
                viewMode = viewMode,
                openUrl = openUrl,
            )
            // The receipt is read-only, so it gets no submit button.
            if (viewMode != DorveNoViewMode.SubmissionReceipt) {
                val branding = MaterialTheme.branding.dorveNo
                // Each press calls validateForm and then submit, in that order.
                Button(
                    onClick = {
                        viewModel.validateForm()
                        viewModel.submit()
                    },
                    modifier = Modifier.fillMaxWidth().padding(Dimens.SpacingDimens.large),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = branding.dorvenoButton,
                        contentColor = branding.dorvenoButtonText,
                    ),
                    content = DorveNoButtonComposables.dorveNoButtonContent,
                )
            }
        }
    }
}
