/*
 * Routes a form message entry to its screen. The route resolves the entry through
 * FormEntryProvider and builds a FormMessageViewModel around it. It then feeds the view model's
 * title, leave-dialog flag, progress and current section into FormMessageScreen. Every user action
 * on the screen comes back as a FormNavigationAction through one callback into the view model's
 * onNavigate, whether it is system back, toolbar back, dialog cancel or a move inside the section
 * container. The screen shows either the current single-input section or the exit confirmation
 * dialog, never both.
 */
package formmessage

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection
import com.salesforce.android.smi.ui.internal.navigation.TelleTixDestination
import form.section.ui.FormMessageSectionContainer
import form.section.ui.FormNavigationAction
import messaging.StringResources
import theme.chatTheme
import cardmenu.ScreenScaffoldWithTitle
import cardmenu.ConfirmationDialog
import cardmenu.ConfirmationDialogColors
import messaging.inapp.SMIGlobalState

/**
 * Form Message route composable; looks up the target item via the parent's
 * [FormEntryProvider] and delegates rendering to [FormMessageScreen], using an anonymous
 * [ViewModel] factory so [FormMessageViewModel] can be constructed with the provider's
 * callbacks and the resolved entry. If the entry cannot be found, the route exits instead
 * of dereferencing.
 */
@Composable
fun FormMessageRoute(
    backStackEntry: NavBackStackEntry,
    globalState: SMIGlobalState,
    sharedViewModel: FormEntryProvider,
    onExit: () -> Unit = {
        globalState.navigateTo(TelleTixDestination.TelleTix())
    },
    entryId: String? = backStackEntry.arguments?.getString("entryId")
) {
    // A missing entryId argument and an unknown id both take this path: onExit navigates away and
    // the composable returns before any view model is created.
    val telleTixEntry = entryId?.let(sharedViewModel::findEntry) ?: run {
        onExit()
        return
    }

    // The factory runs only when the current ViewModelStoreOwner holds no FormMessageViewModel
    // yet, so recompositions reuse the first instance with the entry and callbacks captured at
    // that time.
    val viewModel: FormMessageViewModel = viewModel(
        factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The factory ignores modelClass; the cast holds because this call site only
                // requests FormMessageViewModel.
                @Suppress("UNCHECKED_CAST")
                return FormMessageViewModel(
                    telleTixEntry,
                    { sharedViewModel.buildEntryState(telleTixEntry) },
                    onExit
                ) as T
            }
        }
    )

    // Each flow is collected only while the lifecycle is at least STARTED, and reading value here
    // makes the route recompose on every new emission.
    val leaveDialogVisible = viewModel.leaveDialogVisible.collectAsStateWithLifecycle().value
    val progress = viewModel.progress.collectAsStateWithLifecycle().value
    val currentSection = viewModel.currentSection.collectAsStateWithLifecycle().value

    FormMessageScreen(
        viewModel.title,
        leaveDialogVisible,
        progress,
        currentSection,
        onExit
    ) { navigationAction ->
        viewModel.onNavigate(navigationAction)
    }
}
@Composable
internal fun FormMessageScreen(
    title: String,
    showLeaveDialog: Boolean,
    progress: Float,
    currentSection: Pair<Int, InputSection?>,
    onDismissForm: () -> Unit,
    onMoveSection: (FormNavigationAction) -> Unit
) {
    // System back sends Leave rather than Back: the first press shows the exit dialog, and a
    // second press while it is visible dismisses the form.
    BackHandler {
        onMoveSection(FormNavigationAction.Leave)
    }

    // The toolbar back button follows the same Leave path as system back, so both routes go
    // through the confirmation dialog.
    ScreenScaffoldWithTitle(
        title = title,
        onBack = {
            onMoveSection(FormNavigationAction.Leave)
        },
        containerColor = MaterialTheme.chatTheme.form.backgroundColor
    ) { innerPadding, _ ->
        val section = currentSection.second as? InputSection.SingleInputSection

        // The dialog also takes the place of the form whenever the current section is not a
        // SingleInputSection, for example when the entry carried no form sections.
        if (showLeaveDialog || section == null) {
            // Dismiss exits through onDismissForm directly, while cancel sends CancelLeave;
            // remembering that lambda keyed on onMoveSection keeps it stable across
            // recompositions.
            ConfirmationDialog(
                modifier = Modifier.padding(
                    paddingValues = innerPadding
                ),
                headline = stringResource(id = StringResources.formExitHeadline),
                titleText = stringResource(id = StringResources.formExitTitle),
                cancelButtonText = stringResource(id = StringResources.formExitCancel),
                dismissButtonText = stringResource(id = StringResources.formExitDismiss),
                onDismissRequest = onDismissForm,
                onCancelRequest = remember(onMoveSection) { { onMoveSection(FormNavigationAction.CancelLeave) } },
                colors = ConfirmationDialogColors(
                    containerColor = MaterialTheme.chatTheme.form.backgroundColor,
                    headerTextColor = MaterialTheme.chatTheme.form.accentColor,
                    headerIconColor = MaterialTheme.chatTheme.form.iconColor,
                    dismissButtonContainerColor = MaterialTheme.chatTheme.form.accentColor,
                    dismissButtonContentColor = MaterialTheme.chatTheme.form.onAccentColor,
                    cancelButtonContentColor = MaterialTheme.chatTheme.form.secondaryColor,
                    cancelButtonContainerColor = MaterialTheme.chatTheme.form.secondaryContainerColor,
                )
            )

        } else {
            // Whatever FormNavigationAction the container emits is forwarded unchanged to the view
            // model.
            FormMessageSectionContainer(
                modifier = Modifier.padding(
                    paddingValues = innerPadding,
                ),
                progress = progress,
                moveSection = onMoveSection,
                section = section
            )
        }
    }

}
