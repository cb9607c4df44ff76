package dorveno.utils

import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.style.TextDecoration
import com.salesforce.android.smi.network.data.domain.prechat.FormField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import androidx.compose.ui.text.input.KeyboardType
import messaging.StringResources
import resources.R

/** The keyboard for the field's type; checkboxes and choice lists get the text keyboard. */
internal fun PreChatField.toFieldState(): KeyboardType = when (type) {
    PreChatFieldType.Number -> KeyboardType.Number
    PreChatFieldType.Email -> KeyboardType.Email
    PreChatFieldType.Phone -> KeyboardType.Phone
    else -> KeyboardType.Text
}

/** The field's label, marked when the field is required; the terms' checkbox reads "I accept". */
@Composable
internal fun FormField.label(): String = when (this) {
    is PreChatField -> if (required) stringResource(StringResources.requiredLabel, labels.display) else labels.display
    else -> stringResource(R.string.dorveno_terms_accept)
}

/** The message shown for the error, or null for [PreChatErrorType.None]. */
@Composable
internal fun PreChatErrorType.errorText(): String? = when (this) {
    PreChatErrorType.None -> null
    PreChatErrorType.RequiredField -> stringResource(R.string.dorveno_error_required)
    PreChatErrorType.MaxLength -> stringResource(R.string.dorveno_error_max_length)
    PreChatErrorType.EmailFormat -> stringResource(R.string.dorveno_error_email)
    PreChatErrorType.NumberFormat -> stringResource(R.string.dorveno_error_number)
    PreChatErrorType.PhoneFormat -> stringResource(R.string.dorveno_error_phone)
    PreChatErrorType.RequiresTermsAccepted -> stringResource(R.string.dorveno_error_terms_required)
}

/** A checkbox field starts ticked when its input is "true". */
internal fun FormField.initialCheckedState(): Boolean = userInput == "true"

/** The spanned terms text with each link as a URL annotation (underlined). */
@OptIn(ExperimentalTextApi::class)
@Composable
internal fun Spanned.rememberTermsAndConditionsText(): AnnotatedString = remember(this) {
    val builder = AnnotatedString.Builder(toString())
    getSpans(0, length, URLSpan::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        builder.addUrlAnnotation(UrlAnnotation(span.url), start, end)
        builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
    }
    builder.toAnnotatedString()
}
