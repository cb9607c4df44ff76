package com.salesforce.android.smi.network.internal.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.net.URI

/**
 * Reads and writes a [URI] as its string form.
 */
internal class URIAdapter {
    @ToJson
    fun toJson(value: URI): String = value.toString()

    @FromJson
    fun fromJson(value: String): URI = URI(value)
}
