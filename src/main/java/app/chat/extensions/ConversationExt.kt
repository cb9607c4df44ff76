package app.chat.extensions

import com.salesforce.android.smi.network.data.domain.conversation.Conversation

/**
 * Returns true if any pre-chat field has user input.
 */
internal fun Conversation.hasCompletedFields(): Boolean {
    // Null field lists count as false. Only an empty string counts as no input, so whitespace-only
    // input counts.
    return dorveNoFields?.any { it.userInput.isNotEmpty() } ?: false
}

/**
 * Returns true if un-hidden fields exist for display.
 */
internal fun Conversation.hasVisibleDorveNo(): Boolean {
    return dorveNoFields?.firstOrNull { !it.isHidden } != null
}

/**
 * Returns true if Terms & Conditions is enabled.
 */
internal fun Conversation.isTermsAndConditionsEnabled(): Boolean {
    return termsAndConditions?.isTermsAndConditionsEnabled ?: false
}
