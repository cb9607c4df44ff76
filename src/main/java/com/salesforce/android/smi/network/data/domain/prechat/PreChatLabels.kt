/*
 * Parcels the labels as the single display string, and CREATOR reads that same string back.
 */
package com.salesforce.android.smi.network.data.domain.prechat

import android.os.Parcel
import android.os.Parcelable

/**
 * The labels of a pre-chat field; only the display text is used.
 */
data class PreChatLabels(val display: String) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Any property added to the class must be written here and read in CREATOR in the same order,
     * or the parcel reads back shifted.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(display)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PreChatLabels> = object : Parcelable.Creator<PreChatLabels> {
            override fun createFromParcel(parcel: Parcel): PreChatLabels = PreChatLabels(parcel.readString()!!)

            override fun newArray(size: Int): Array<PreChatLabels?> = arrayOfNulls(size)
        }
    }
}
