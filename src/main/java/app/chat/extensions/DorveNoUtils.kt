/*
 * Derives pre-chat flags from a RemoteConfiguration; every form check reads only the first entry
 * of forms, and the broader predicates are built from the narrower ones.
 */
package app.chat.extensions

import com.salesforce.android.smi.core.data.domain.remoteConfiguration.RemoteConfiguration

internal fun RemoteConfiguration.isHiddenDorveNoEnabled(): Boolean =
    isDorveNoEnabled() && forms.firstOrNull()?.hiddenFormFields.isNullOrEmpty().not()

/**
 * True only when hidden fields exist and no visible form would appear, meaning neither terms nor
 * visible fields.
 */
internal fun RemoteConfiguration.isOnlyHiddenDorveNoEnabled(): Boolean =
    isVisibleDorveNoFormEnabled().not() && isHiddenDorveNoEnabled()

internal fun RemoteConfiguration.isDorveNoEnabled(): Boolean = forms.isNotEmpty()

/**
 * A null termsAndConditions counts as disabled.
 */
internal fun RemoteConfiguration.isTermsAndConditionsEnabled(): Boolean =
    termsAndConditions?.isTermsAndConditionsEnabled ?: false

internal fun RemoteConfiguration.isVisibleDorveNoEnabled(): Boolean =
    isDorveNoEnabled() && forms.firstOrNull()?.formFields.isNullOrEmpty().not()

internal fun RemoteConfiguration.isVisibleDorveNoFormEnabled(): Boolean =
    isTermsAndConditionsEnabled() || (isDorveNoEnabled() && isVisibleDorveNoEnabled())
