/*
 * Converts a UserVerificationAuthTokenRequest to and from a JSON object with six required keys,
 * using Moshi. Reading matches each key against a fixed options table by index and hands its value
 * to a shared String adapter or to the verification-type adapter. The request is built only after
 * the object closes. Writing emits the same keys in table order, so output parses back through
 * fromJson. The JSON key "authorizationType" maps to the userVerificationType property, and both
 * delegate adapters are fetched once from the given Moshi at construction.
 */
package com.salesforce.android.smi.network.internal.dto.request.userVerification

import com.salesforce.android.smi.network.api.auth.UserVerificationToken
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserVerificationAuthTokenRequestJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<UserVerificationAuthTokenRequest>() {
    /**
     * selectName returns the index into this list, and the when branches in fromJson depend on it,
     * so reordering or inserting names means renumbering those branches too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "orgId",
        "developerName",
        "deviceId",
        "capabilitiesVersion",
        "authorizationType",
        "customerIdentityToken"
    )

    /**
     * One String adapter serves all five string fields; the "orgId" argument only names the field
     * in Moshi's error if the lookup fails.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        emptySet(), "orgId"
    )

    private val userVerificationTypeAdapter: JsonAdapter<UserVerificationToken.UserVerificationType> =
        moshi.adapter<UserVerificationToken.UserVerificationType>(
            UserVerificationToken.UserVerificationType::class.java,
            emptySet(),
            "userVerificationType"
        )
    /**
     * Every field starts null so that an absent key can be detected after the loop; a key that
     * appears twice keeps its last value.
     */
    override fun fromJson(reader: JsonReader): UserVerificationAuthTokenRequest {
        var orgId: String? = null
        var developerName: String? = null
        var deviceId: String? = null
        var capabilitiesVersion: String? = null
        var userVerificationType: UserVerificationToken.UserVerificationType? = null
        var customerIdentityToken: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null throws unexpectedNull right away, which is a different
                    // error from the key being absent.
                    orgId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "orgId",
                        "orgId",
                        reader
                    )
                }
                1 -> {
                    developerName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "developerName",
                        "developerName",
                        reader
                    )
                }
                2 -> {
                    deviceId = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "deviceId",
                        "deviceId",
                        reader
                    )
                }
                3 -> {
                    capabilitiesVersion = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "capabilitiesVersion",
                        "capabilitiesVersion",
                        reader
                    )
                }
                4 -> {
                    // The error reports the Kotlin property name first and the JSON key
                    // "authorizationType" second, because the two names differ here.
                    userVerificationType = userVerificationTypeAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "userVerificationType",
                        "authorizationType",
                        reader
                    )
                }
                5 -> {
                    customerIdentityToken = stringAdapter.fromJson(
                        reader
                    ) ?: throw Util.unexpectedNull(
                        "customerIdentityToken",
                        "customerIdentityToken",
                        reader
                    )
                }
                -1 -> {
                    // Unknown keys are consumed by both name and value, so extra fields are
                    // ignored rather than failing the parse.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Named arguments are evaluated in the order written, so the first absent key in that
        // order is reported; for example, an object holding only orgId fails on developerName.
        return UserVerificationAuthTokenRequest(
            orgId = orgId ?: throw Util.missingProperty("orgId", "orgId", reader),
            developerName = developerName ?: throw Util.missingProperty(
                "developerName",
                "developerName",
                reader
            ),
            deviceId = deviceId ?: throw Util.missingProperty("deviceId", "deviceId", reader),
            capabilitiesVersion = capabilitiesVersion ?: throw Util.missingProperty(
                "capabilitiesVersion",
                "capabilitiesVersion",
                reader
            ),
            userVerificationType = userVerificationType
                ?: throw Util.missingProperty("userVerificationType", "authorizationType", reader),
            customerIdentityToken = customerIdentityToken
                ?: throw Util.missingProperty("customerIdentityToken", "customerIdentityToken", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: UserVerificationAuthTokenRequest?) {
        // Null input is rejected rather than written as JSON null; a nullable write needs the
        // nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("orgId")
        stringAdapter.toJson(writer, value.orgId)
        writer.name("developerName")
        stringAdapter.toJson(writer, value.developerName)
        writer.name("deviceId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("capabilitiesVersion")
        stringAdapter.toJson(writer, value.capabilitiesVersion)
        // The property is written under the JSON key "authorizationType" to match index 4 of the
        // options table.
        writer.name("authorizationType")
        userVerificationTypeAdapter.toJson(writer, value.userVerificationType)
        writer.name("customerIdentityToken")
        stringAdapter.toJson(writer, value.customerIdentityToken)
        writer.endObject()
    }

    /**
     * The 54 only presizes the builder; the result is always
     * "GeneratedJsonAdapter(UserVerificationAuthTokenRequest)".
     */
    override fun toString(): String = buildString(54) {
        append("GeneratedJsonAdapter(").append("UserVerificationAuthTokenRequest")
            .append(')')
    }
}
