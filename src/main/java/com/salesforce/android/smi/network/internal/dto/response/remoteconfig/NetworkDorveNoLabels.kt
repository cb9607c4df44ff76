/*
 * Holds the single required display string used as a field's label.
 */
package com.salesforce.android.smi.network.internal.dto.response.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class NetworkDorveNoLabels(
  val display: String
)
