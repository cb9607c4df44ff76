/*
 * Converts a RegisterPushNotificationsRequest to and from a JSON object with deviceToken and
 * pushServiceProvider strings, both handled by one shared string adapter. fromJson fills local
 * variables as names arrive, in any order, and tracks in a mask only the defaultable
 * pushServiceProvider. It then builds the object directly or through the cached defaults
 * constructor. deviceToken has no mask bit, so when it never appears both branches throw a
 * missing-property error.
 */
package com.salesforce.android.smi.network.internal.dto.request

import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest.RegisterPushNotificationsRequest
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RegisterDeviceRequest_RegisterPushNotificationsRequestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RegisterPushNotificationsRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("deviceToken", "pushServiceProvider")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "deviceToken")

  @Volatile
  private var constructorRef: Constructor<RegisterPushNotificationsRequest>? = null

  override fun fromJson(reader: JsonReader): RegisterPushNotificationsRequest {
    var deviceToken: String? = null
    var pushServiceProvider: String? = null
    // Bit 1 stands for pushServiceProvider, the second constructor parameter; deviceToken is
    // required and gets no bit.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
            // An explicit null fails at once, but an absent deviceToken is caught only after the
            // object has been fully read.
            deviceToken = stringAdapter.fromJson(reader)
            if (deviceToken == null) {
                throw Util.unexpectedNull("deviceToken", "deviceToken", reader)
            }
        }
        1 -> {
            pushServiceProvider = stringAdapter.fromJson(reader)
            if (pushServiceProvider == null) {
                throw Util.unexpectedNull("pushServiceProvider", "pushServiceProvider", reader)
            }
            mask = mask and 0x0000_0002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xfffffffd means only bit 1 was cleared. Example: {"deviceToken":"t"} leaves the mask at -1,
    // so the reflective branch runs and pushServiceProvider takes its declared default.
    return if (mask == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      RegisterPushNotificationsRequest(
          deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
          pushServiceProvider as String
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      val localConstructor: Constructor<RegisterPushNotificationsRequest> = this.constructorRef ?:
          RegisterPushNotificationsRequest::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The arguments follow the synthetic constructor's layout from the lookup above: both
      // strings, then the mask, then a null marker argument.
      localConstructor.newInstance(
          deviceToken ?: throw Util.missingProperty("deviceToken", "deviceToken", reader),
          pushServiceProvider,
          mask,
          null
          )
    }
  }

  override fun toJson(writer: JsonWriter, value_: RegisterPushNotificationsRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Both fields are always written, including a pushServiceProvider that equals its default.
    writer.beginObject()
    writer.name("deviceToken")
    stringAdapter.toJson(writer, value_.deviceToken)
    writer.name("pushServiceProvider")
    stringAdapter.toJson(writer, value_.pushServiceProvider)
    writer.endObject()
  }

  override fun toString(): String = buildString(76) { append("GeneratedJsonAdapter(").append("RegisterDeviceRequest.RegisterPushNotificationsRequest").append(')')
    }
}
