/*
 * Converts a RegisterCapabilitiesRequest to and from a JSON object holding one pushServiceProvider
 * string, using Moshi's string adapter for the value. fromJson records in a bit mask which
 * defaultable constructor parameters it found. When all of them were found it calls the
 * constructor directly; otherwise it calls Kotlin's synthetic defaults constructor, found by
 * reflection and cached in constructorRef so the lookup is done once per adapter instance.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest.RegisterCapabilitiesRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceRequest_RegisterCapabilitiesRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterCapabilitiesRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("pushServiceProvider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "pushServiceProvider")

  /**
   * Lazily filled cache of the defaults constructor; volatile, so a constructor resolved on one
   * thread is seen by the others.
   */
  @Volatile
  private var constructorRef: Constructor<RegisterCapabilitiesRequest>? = null

  override fun fromJson(reader: JsonReader): RegisterCapabilitiesRequest {
    var pushServiceProvider: String? = null
    // Starts with every bit set, where a set bit means "use the default". Bit 0 stands for
    // pushServiceProvider and is cleared once that key is read.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            pushServiceProvider = stringAdapter.fromJson(reader)
            // An explicit JSON null is rejected here instead of falling back to the default.
            if (pushServiceProvider == null) {
                throw Util.unexpectedNull("pushServiceProvider", "pushServiceProvider", reader)
            }
            mask = mask and 0x0000_0001.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: if pushServiceProvider is absent, the mask stays -1 rather than 0xfffffffe, so the
    // reflective branch runs with bit 0 still set and the class's declared default fills that
    // parameter.
    return if (mask == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RegisterCapabilitiesRequest(
          pushServiceProvider as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<RegisterCapabilitiesRequest> = this.constructorRef ?:
          RegisterCapabilitiesRequest::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      localConstructor.newInstance(
          pushServiceProvider,
          mask,
          null
          )
    }
  }

  /**
   * Accepts only non-null values and always writes the field, even when it equals its default.
   */
  override fun toJson(writer: JsonWriter, value_: RegisterCapabilitiesRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("pushServiceProvider")
    stringAdapter.toJson(writer, value_.pushServiceProvider)
    writer.endObject()
  }

  /**
   * The buffer capacity equals the result's length: 21 + 49 + 1 characters.
   */
  override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(").append("RegisterDeviceRequest.RegisterCapabilitiesRequest").append(')') }
}
