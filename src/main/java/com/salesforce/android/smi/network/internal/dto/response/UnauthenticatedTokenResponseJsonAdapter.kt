/*
 * Converts UnauthenticatedTokenResponse to and from a JSON object with three required string keys
 * whose JSON names equal the property names. One shared String adapter reads and writes all three
 * values. fromJson collects them into nullable locals in any key order, and only builds the object
 * when every key has been seen.
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class UnauthenticatedTokenResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<UnauthenticatedTokenResponse>() {
  /**
   * Indexes 0 to 2 from this table drive the fromJson branches, so the order must stay in step
   * with them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("accessToken", "refreshToken",
      "lastEventId")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "accessToken")

  override fun fromJson(reader: JsonReader): UnauthenticatedTokenResponse {
    var accessToken: String? = null
    var refreshToken: String? = null
    var lastEventId: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Unknown keys (-1) are skipped, and a repeated key keeps its last value.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> accessToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("accessToken", "accessToken", reader)
        1 -> refreshToken = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("refreshToken", "refreshToken", reader)
        2 -> lastEventId = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("lastEventId", "lastEventId", reader)
      }
    }
    reader.endObject()
    // Missing keys are checked in the order accessToken, refreshToken, lastEventId, and the first
    // absent one is reported; {"accessToken":"a"} fails on refreshToken.
    return UnauthenticatedTokenResponse(
        accessToken = accessToken ?: throw Util.missingProperty("accessToken", "accessToken",
            reader),
        refreshToken = refreshToken ?: throw Util.missingProperty("refreshToken", "refreshToken",
            reader),
        lastEventId = lastEventId ?: throw Util.missingProperty("lastEventId", "lastEventId",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: UnauthenticatedTokenResponse?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Keys are written in a fixed order that fromJson does not depend on.
    writer.beginObject()
    writer.name("accessToken")
    stringAdapter.toJson(writer, value.accessToken)
    writer.name("refreshToken")
    stringAdapter.toJson(writer, value.refreshToken)
    writer.name("lastEventId")
    stringAdapter.toJson(writer, value.lastEventId)
    writer.endObject()
  }

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("UnauthenticatedTokenResponse").append(')')
  }
}
