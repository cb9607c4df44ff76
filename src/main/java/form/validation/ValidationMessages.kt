package form.validation

import android.content.Context
import com.salesforce.android.smi.network.data.domain.conversationEntry.entryPayload.message.component.form.input.Input
import messaging.StringResources

/**
 * The message shown under a form-message input for [error]; null when there is no error.
 */
fun getErrorMessage(error: Input.ValidationError?, context: Context): String? = when (error) {
    null -> null
    Input.ValidationError.Required -> context.getString(StringResources.formValidationRequired)
    Input.ValidationError.MaxLength -> context.getString(StringResources.formValidationMaxLength)
}
