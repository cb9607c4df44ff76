/*
 * Models one pre-chat form field that validates its own user input and can be passed between
 * Android components as a Parcelable. validate runs its checks in a fixed order: required, empty,
 * length, then a format test chosen by field type. Each format helper wraps one Boolean test in
 * errorUnless, which turns success into None. writeToParcel and CREATOR.createFromParcel must
 * write and read the ten fields in the same order, because a Parcel carries no field names.
 */
package com.salesforce.android.smi.core.internal.data.domain.dorveNo

import android.os.Parcel
import android.os.Parcelable
import android.telephony.PhoneNumberUtils
import androidx.core.util.PatternsCompat
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatField
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels

data class InternalDorveNoField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType,
    override val required: Boolean,
    override val maxLength: Int,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var isEditable: Boolean = true
) : PreChatField {

    /**
     * The first matching case wins. For example, a required Email field with empty input gives
     * RequiredField before any format check, while an optional field left empty gives None
     * whatever its type.
     */
    public override fun validate(): PreChatErrorType {
        return when {
            required && userInput.isEmpty() -> PreChatErrorType.RequiredField
            // An empty optional field needs no further checks
            required.not() && userInput.isEmpty() -> PreChatErrorType.None
            // Length is checked before format, so a 300-character entry in a field with maxLength
            // 255 reports MaxLength rather than a format error.
            userInput.length > maxLength -> PreChatErrorType.MaxLength
            else -> when (type) {
                PreChatFieldType.Email -> emailFormatError(userInput)
                PreChatFieldType.Number -> numberFormatError(userInput)
                PreChatFieldType.Phone -> phoneFormatError(userInput)
                // Checkbox input must be the exact text "true". A required field's input is
                // nonempty here, so text such as "false" gives RequiredField.
                PreChatFieldType.Checkbox -> required(userInput, required)
                else -> PreChatErrorType.None
            }
        }
    }

    private fun numberFormatError(userInput: String): PreChatErrorType = errorUnless(PreChatErrorType.NumberFormat) {
        try { userInput.toDouble(); true } catch (e: Exception) { false }
    }

    private fun required(userInput: String, required: Boolean): PreChatErrorType = errorUnless(PreChatErrorType.RequiredField) {
        (required && userInput == "true") || required.not()
    }

    private fun emailFormatError(userInput: String): PreChatErrorType = errorUnless(PreChatErrorType.EmailFormat) {
        PatternsCompat.EMAIL_ADDRESS.toRegex().matches(userInput)
    }

    private fun phoneFormatError(userInput: String): PreChatErrorType = errorUnless(PreChatErrorType.PhoneFormat) {
        PhoneNumberUtils.isGlobalPhoneNumber(userInput)
    }

    /**
     * check runs once: true maps to None and false maps to the given error type.
     */
    private fun errorUnless(type: PreChatErrorType, check: () -> Boolean): PreChatErrorType {
        return if (check()) PreChatErrorType.None else type
    }

    public override fun describeContents(): Int {
        return 0
    }

    public override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(order)
        out.writeParcelable(labels, flags)
        out.writeParcelable(type, flags)
        // Booleans are written as 1 or 0 and read back with nonzero meaning true.
        out.writeInt((if (required) 1 else 0))
        out.writeInt(maxLength)
        out.writeString(userInput)
        // errorType is stored by its enum constant name and restored with valueOf, which throws if
        // the name no longer exists.
        out.writeString(errorType.name)
        out.writeInt((if (isHidden) 1 else 0))
        out.writeInt((if (isEditable) 1 else 0))
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<InternalDorveNoField> =
            object : Parcelable.Creator<InternalDorveNoField> {

                // Reads must mirror writeToParcel's order exactly. The !! assertions throw if a
                // string or parcelable comes back null.
                public override fun createFromParcel(parcel: Parcel): InternalDorveNoField {
                    return InternalDorveNoField(
                        name = parcel.readString()!!,
                        order = parcel.readInt(),
                        labels = parcel.readParcelable(InternalDorveNoField::class.java.classLoader)!!,
                        type = parcel.readParcelable(InternalDorveNoField::class.java.classLoader)!!,
                        required = parcel.readInt() != 0,
                        maxLength = parcel.readInt(),
                        userInput = parcel.readString()!!,
                        errorType = PreChatErrorType.valueOf(parcel.readString()!!),
                        isHidden = parcel.readInt() != 0,
                        isEditable = parcel.readInt() != 0
                    )
                }

                // Returns an array of nulls of the requested size.
                public override fun newArray(size: Int): Array<InternalDorveNoField?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
