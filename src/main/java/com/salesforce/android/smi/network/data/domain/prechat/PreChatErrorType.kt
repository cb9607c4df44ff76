/*
 * Outcomes of validating a pre-chat form field; None means it passed.
 */
package com.salesforce.android.smi.network.data.domain.prechat

enum class PreChatErrorType {
    None,
    RequiredField,
    MaxLength,
    EmailFormat,
    NumberFormat,
    PhoneFormat,
    RequiresTermsAccepted
}
