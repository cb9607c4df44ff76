/*
 * A pre-chat field whose input is picked from a choice list, carried between Android components as
 * a Parcelable. Validation is handed to an InternalDorveNoField built from this field's name,
 * order, labels, type, required flag, max length and current input, so the chosen value gets the
 * same error result as a plain field would. writeToParcel and CREATOR.createFromParcel walk the
 * same fields in the same order, and readChoiceList decodes the nested list that writeToParcel
 * writes inline. The mutable userInput, errorType, isHidden and isEditable survive a round trip
 * through a Parcel.
 */
package com.salesforce.android.smi.core.internal.data.domain.dorveNo

import android.os.Parcel
import android.os.Parcelable
import com.salesforce.android.smi.network.data.domain.prechat.PreChatErrorType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatFieldType
import com.salesforce.android.smi.network.data.domain.prechat.PreChatLabels
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceList
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListField
import com.salesforce.android.smi.network.data.domain.prechat.choicelist.ChoiceListValue

/**
 * choiceListId is always present, while choiceList may be null. A null list is written as a 0 flag
 * and read back as null.
 */
data class InternalChoiceListField(
    override val name: String,
    override val order: Int,
    override val labels: PreChatLabels,
    override val type: PreChatFieldType,
    override val required: Boolean,
    override val maxLength: Int,
    override val choiceListId: String,
    override val choiceList: ChoiceList?,
    override var userInput: String = "",
    override var errorType: PreChatErrorType = PreChatErrorType.None,
    override var isHidden: Boolean = false,
    override var isEditable: Boolean = true
) : ChoiceListField {

    /**
     * The chosen value's name is checked by the same rules as any other pre-chat field.
     */
    override fun validate(): PreChatErrorType =
        InternalDorveNoField(name, order, labels, type, required, maxLength, userInput).validate()

    /**
     * Returns 0 because nothing written here is a file descriptor or another special object.
     */
    override fun describeContents(): Int = 0

    /**
     * Field order here must match createFromParcel. The choice list is written as a presence flag,
     * its id, a value count and each value's fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeInt(order)
        out.writeParcelable(labels, flags)
        out.writeParcelable(type, flags)
        // Booleans go out as 1 or 0 and are read back as != 0, so any non-zero int counts as true.
        out.writeInt(if (required) 1 else 0)
        out.writeInt(maxLength)
        out.writeString(choiceListId)
        out.writeInt(if (choiceList != null) 1 else 0)
        choiceList?.let { list ->
            out.writeString(list.choiceListId)
            // The reader sizes its List from this count before reading values. For example, two
            // values are written as 2 followed by two groups of five fields each.
            out.writeInt(list.choiceListValues.size)
            list.choiceListValues.forEach {
                out.writeInt(it.order)
                out.writeString(it.choiceListValueName)
                out.writeString(it.choiceListValueId)
                out.writeInt(if (it.isDefaultValue) 1 else 0)
                out.writeString(it.label)
            }
        }
        out.writeString(userInput)
        // The enum is stored by its name and read back with PreChatErrorType.valueOf, which throws
        // on a name the enum doesn't have.
        out.writeString(errorType.name)
        out.writeInt(if (isHidden) 1 else 0)
        out.writeInt(if (isEditable) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InternalChoiceListField> =
            object : Parcelable.Creator<InternalChoiceListField> {
                override fun createFromParcel(parcel: Parcel): InternalChoiceListField {
                    // The nested Parcelables labels and type are read with this class's own class
                    // loader.
                    val loader = InternalChoiceListField::class.java.classLoader
                    // Every string read uses !!, which is sound only because writeToParcel writes
                    // non-null strings in these slots. Reading a parcel out of step with that
                    // layout throws.
                    return InternalChoiceListField(
                        name = parcel.readString()!!,
                        order = parcel.readInt(),
                        labels = parcel.readParcelable(loader)!!,
                        type = parcel.readParcelable(loader)!!,
                        required = parcel.readInt() != 0,
                        maxLength = parcel.readInt(),
                        choiceListId = parcel.readString()!!,
                        choiceList = if (parcel.readInt() != 0) readChoiceList(parcel) else null,
                        userInput = parcel.readString()!!,
                        errorType = PreChatErrorType.valueOf(parcel.readString()!!),
                        isHidden = parcel.readInt() != 0,
                        isEditable = parcel.readInt() != 0
                    )
                }

                // Returns an empty array of the requested size, as Parcelable.Creator requires.
                override fun newArray(size: Int): Array<InternalChoiceListField?> = arrayOfNulls(size)
            }

        private fun readChoiceList(parcel: Parcel): ChoiceList {
            val id = parcel.readString()!!
            // The List(size) builder calls its lambda once per index in order, so values come back
            // in the order they were written.
            val values = List(parcel.readInt()) {
                ChoiceListValue(
                    order = parcel.readInt(),
                    choiceListValueName = parcel.readString()!!,
                    choiceListValueId = parcel.readString()!!,
                    isDefaultValue = parcel.readInt() != 0,
                    label = parcel.readString()!!
                )
            }
            return ChoiceList(id, values)
        }
    }
}
