package com.salesforce.android.smi.network.internal.dto.request

import com.squareup.moshi.JsonClass

/**
 * The body of a device registration: the device's capabilities, with its push token when it has
 * one.
 */
public sealed class RegisterDeviceRequest {
    public abstract val pushServiceProvider: String

    @JsonClass(generateAdapter = true)
    public class RegisterCapabilitiesRequest(
        override val pushServiceProvider: String = PUSH_SERVICE_PROVIDER,
    ) : RegisterDeviceRequest()

    @JsonClass(generateAdapter = true)
    public class RegisterPushNotificationsRequest(
        public val deviceToken: String,
        override val pushServiceProvider: String = PUSH_SERVICE_PROVIDER,
    ) : RegisterDeviceRequest()

    public companion object {
        /** The push service the app's tokens come from. */
        public const val PUSH_SERVICE_PROVIDER: String = "FCM"
    }
}
