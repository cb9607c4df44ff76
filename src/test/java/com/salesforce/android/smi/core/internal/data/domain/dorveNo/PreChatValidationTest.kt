/*
 * Checks the pre-chat validation rules by building a field with a type, a required flag, a maximum
 * length and some user input. Each check compares the PreChatErrorType that validate() returns
 * with the expected one. Most cases go through check(), which fixes every other constructor value
 * so that only the rule under test can fail. Choice lists and terms and conditions have their own
 * types, so those are built directly and their userInput is changed between validations.
 */
package com.salesforce.android.smi.core.internal.data.domain.dorveNo

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.EmailFormat
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.MaxLength
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.None
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.NumberFormat
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.PhoneFormat
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.RequiredField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType.RequiresTermsAccepted
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.termsAndConditions.TermsAndConditions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** The pre-chat validation rules, one test per rule. Phone numbers need Android's PhoneNumberUtils. */
@RunWith(AndroidJUnit4::class)
class PreChatValidationTest {

    /**
     * By default the field is optional and allows 30 characters, so a case trips only the rule it
     * targets. The remaining constructor values are fixed for every case.
     */
    private fun check(type: PreChatFieldType, input: String, required: Boolean = false, maxLength: Int = 30): PreChatErrorType =
        InternalDorveNoField("f", 0, PreChatLabels("F"), type, required, maxLength, userInput = input).validate()

    @Test
    fun requiredFieldsNeedInput() {
        // An empty required field fails with RequiredField, and any non-empty text makes it pass.
        assertEquals(RequiredField, check(PreChatFieldType.Text, "", required = true))
        assertEquals(None, check(PreChatFieldType.Text, "x", required = true))
        // Empty input in an optional email field passes, so the email format is not checked
        // against empty optional input.
        assertEquals(None, check(PreChatFieldType.Email, ""))
        // A required checkbox must be ticked.
        assertEquals(RequiredField, check(PreChatFieldType.Checkbox, "false", required = true))
        assertEquals(None, check(PreChatFieldType.Checkbox, "true", required = true))
        // This choice list is built required and has no input yet. It fails until userInput holds
        // a choice.
        val choice = InternalChoiceListField("c", 0, PreChatLabels("C"), PreChatFieldType.ChoiceList, true, 30, "list", null)
        assertEquals(RequiredField, choice.validate())
        choice.userInput = "billing"
        assertEquals(None, choice.validate())
    }

    @Test
    fun inputMayNotExceedMaxLength() {
        // "abcdef" has 6 characters against a maximum of 5, so it fails. "abcde" has exactly 5 and
        // passes, so the limit is inclusive.
        assertEquals(MaxLength, check(PreChatFieldType.Text, "abcdef", maxLength = 5))
        assertEquals(None, check(PreChatFieldType.Text, "abcde", maxLength = 5))
    }

    @Test
    fun emailMustBeAnAddress() {
        assertEquals(None, check(PreChatFieldType.Email, "ann@example.com"))
        // "ann@" has nothing after the at sign and is rejected as an address.
        assertEquals(EmailFormat, check(PreChatFieldType.Email, "ann@"))
    }

    @Test
    fun numberMustParse() {
        // The decimal "12.5" passes, so numbers are not limited to integers. "12a" does not parse
        // and fails.
        assertEquals(None, check(PreChatFieldType.Number, "12.5"))
        assertEquals(NumberFormat, check(PreChatFieldType.Number, "12a"))
    }

    @Test
    fun phoneMustBeAPhoneNumber() {
        assertEquals(None, check(PreChatFieldType.Phone, "+32470123456"))
        // Free text with no digits is rejected by the phone check.
        assertEquals(PhoneFormat, check(PreChatFieldType.Phone, "call me"))
    }

    @Test
    fun requiredTermsMustBeAccepted() {
        // Enabled and required terms fail with RequiresTermsAccepted until userInput is "true".
        val terms = TermsAndConditions(enabled = true, required = true, rawLabel = "Terms")
        assertEquals(RequiresTermsAccepted, terms.validate())
        terms.userInput = "true"
        assertEquals(None, terms.validate())
        // Terms that are not required pass without any input, and also when they have no label.
        assertEquals(None, TermsAndConditions(enabled = true, required = false, rawLabel = null).validate())
    }
}
