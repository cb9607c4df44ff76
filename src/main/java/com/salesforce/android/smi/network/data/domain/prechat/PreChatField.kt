package com.salesforce.android.smi.network.data.domain.prechat

import android.os.Parcelable

/**
 * A pre-chat field configured for the deployment. Hidden fields are filled by the app, not shown.
 */
interface PreChatField : FormField, Parcelable {
    val name: String
    val order: Int
    val labels: PreChatLabels
    val type: PreChatFieldType
    val required: Boolean
    val maxLength: Int
    var isHidden: Boolean
    var isEditable: Boolean
}
