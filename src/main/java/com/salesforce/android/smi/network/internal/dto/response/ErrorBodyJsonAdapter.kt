/*
 * Reads and writes ErrorBody as a JSON object with one required "message" string, using a String
 * adapter taken from Moshi. Other keys are skipped, so {"message":"x","code":5} yields
 * ErrorBody("x").
 */
package com.salesforce.android.smi.network.internal.dto.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class ErrorBodyJsonAdapter(moshi: Moshi) : JsonAdapter<ErrorBody>() {
  private val options: JsonReader.Options = JsonReader.Options.of("message")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  override fun fromJson(reader: JsonReader): ErrorBody {
    var message: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> message = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("message", "message", reader)
      }
    }
    reader.endObject()
    // An explicit "message": null has already failed in the loop with unexpectedNull; an object
    // with no message key fails here with missingProperty.
    return ErrorBody(
        message = message ?: throw Util.missingProperty("message", "message", reader)
    )
  }

  override fun toJson(writer: JsonWriter, value: ErrorBody?) {
    // A null ErrorBody raises an exception instead of writing a JSON null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("ErrorBody").append(')')
  }
}
