/*
 * Shows one single-input form section, with a Back button, a progress bar and a Next or Submit
 * button beneath it. Navigation leaves through the moveSection callback as a FormNavigationAction,
 * so the caller decides which section is shown and supplies the progress value. Validation runs
 * only when Next or Submit is pressed. Its error is kept in local state and passed to
 * FormMessageSection, which renders the section with it.
 */
package form.section.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.InputSection

import cardmenu.ActionButton

import messaging.StringResources

import theme.Dimens
import theme.chatTheme

@Composable
internal fun FormMessageSectionContainer(
    modifier: Modifier = Modifier,
    progress: Float,
    moveSection: (FormNavigationAction) -> Unit,
    section: InputSection.SingleInputSection
) {
    // Keyed on section, so moving to another section resets the error to null, while the same
    // section keeps it across recompositions.
    var validationError: Input.ValidationError? by remember(section) { mutableStateOf(null) }
    // A null submitForm counts as false, so the section shows Next rather than Submit.
    val submitEnabled = section.submitForm ?: false

    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Dimens.SpacingDimens.medium)
            .background(color = MaterialTheme.chatTheme.colorData.surfaceContainerLowest),
        verticalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // weight(1f) gives the section all the height left after the button row, which keeps the
        // buttons at the bottom.
        Row(modifier = Modifier.fillMaxWidth().weight(1f)) {
            FormMessageSection(
                section = section,
                validationError = validationError
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.SpacingDimens.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back navigates without validating, so the user can leave a section that is still
            // invalid.
            ActionButton(
                onClick = { moveSection.invoke(FormNavigationAction.Back) },
                text = stringResource(id = StringResources.back),
                containerColor = MaterialTheme.chatTheme.colorData.surfaceContainerHigh,
                contentColor = MaterialTheme.chatTheme.colorData.onSurfaceStrong
            )
            // Material3 expects progress from 0.0 to 1.0; for example, 0.5 fills half the track.
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth().weight(1f),
                color = MaterialTheme.chatTheme.colorData.progressIndicator,
                trackColor = MaterialTheme.chatTheme.colorData.surfaceContainerLow
            )
            // Stores the validation result first so a failure is shown. Only a null result
            // navigates: Submit when the section sets submitForm, Next otherwise.
            ActionButton(
                onClick = {
                    validationError = section.validate()

                    if (validationError == null) {
                        if (submitEnabled) {
                            moveSection.invoke(FormNavigationAction.Submit)
                        } else {
                            moveSection.invoke(FormNavigationAction.Next)
                        }
                    }
                },
                text = stringResource(
                    id = if (submitEnabled) {
                        StringResources.submit
                    } else {
                        StringResources.next
                    }
                ),
                containerColor = if (submitEnabled) {
                    MaterialTheme.chatTheme.colorData.primaryStrong
                } else {
                    MaterialTheme.chatTheme.colorData.nextButtonContainer
                },
                contentColor = if (submitEnabled) {
                    MaterialTheme.chatTheme.colorData.onPrimaryStrong
                } else {
                    MaterialTheme.chatTheme.colorData.onNextButtonContainer
                }
            )
        }
    }
}
