package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

/**
 * The field type sent by the server. Names equal the PreChatFieldType constants, which the
 * mapper relies on.
 */
internal enum class NetworkDorveNoFieldType {
    Text,
    Number,
    Email,
    Phone,
    Checkbox,
    ChoiceList
}
