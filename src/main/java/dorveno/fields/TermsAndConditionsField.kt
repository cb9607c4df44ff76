/*
 * Renders a terms-and-conditions block: optional link text whose tapped URL annotations go to
 * openUrl, followed by a checkbox shown only when acceptance is required.
 * rememberTermsAndConditionsText turns the spannable string into annotated text, and a null
 * spannable string means no text is drawn. showErrors and isReadOnly are passed straight to the
 * checkbox.
 */
package dorveno.fields

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.TextStyle

import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions

import ui.dorveno.components.TermsCheckbox

import theme.Dimens
import theme.branding

import dorveno.utils.rememberTermsAndConditionsText

/**
 * Renders a Terms And Conditions request to the user.
 */
@OptIn(ExperimentalTextApi::class)
@Suppress("LongMethod")
@Composable
internal fun TermsAndConditionsField(
    modifier: Modifier = Modifier,
    termsAndConditions: TermsAndConditions,
    isReadOnly: Boolean = false,
    showErrors: Boolean = false,
    openUrl: (String) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        val link = termsAndConditions.spannableString?.rememberTermsAndConditionsText()
        link?.let { textLink ->
            ClickableText(
                modifier = Modifier.padding(top = Dimens.SpacingDimens.medium),
                style = TextStyle(color = MaterialTheme.branding.dorveNo.dorvenoText),
                text = textLink,
                onClick = { offset ->
                    textLink.getUrlAnnotations(offset, offset).firstOrNull()?.let {
                        // Only the first URL annotation covering the tapped offset is opened, and
                        // taps outside any link do nothing.
                        openUrl(it.item.url)
                    }
                },
            )
        }
        // Comparing with true treats a null flag the same as false, so the checkbox is left out.
        if (termsAndConditions.isTermsAndConditionsRequired == true) {
            TermsCheckbox(
                termsAndConditions = termsAndConditions,
                showErrors = showErrors,
                readOnly = isReadOnly,
            )
        }
    }
}
