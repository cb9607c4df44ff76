/*
 * Parcels a field kind as one string and rebuilds it with valueOf, so the parcel holds no ordinal.
 */
package com.salesforce.android.smi.network.data.domain.prechat

import android.os.Parcel
import android.os.Parcelable

/**
 * The kind of a pre-chat field; written to a Parcel by its name.
 */
enum class PreChatFieldType : Parcelable {
    Text,
    Number,
    Email,
    Phone,
    Checkbox,
    ChoiceList;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreChatFieldType> = object : Parcelable.Creator<PreChatFieldType> {
            // readString()!! throws on a null string, and valueOf throws IllegalArgumentException
            // for a name no constant has, so renaming a constant breaks reading parcels that carry
            // the old name.
            override fun createFromParcel(parcel: Parcel): PreChatFieldType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<PreChatFieldType?> = arrayOfNulls(size)
        }
    }
}
