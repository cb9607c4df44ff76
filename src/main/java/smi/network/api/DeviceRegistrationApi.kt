package smi.network.api

import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest

/**
 * An API for managing device registration state.
 */
internal interface DeviceRegistrationApi {
    /**
     * Fetch a device registration request object for the given id.
     *
     * @return An existing device registration request if there is any, or null otherwise.
     */
    suspend fun getRegistrationRequestById(id: String): RegisterDeviceRequest?

    /** Fetch the count of registered devices. */
    suspend fun getRegisteredDeviceCount(): Int

    /** Fetch a device registration request object for a device to be registered. */
    suspend fun buildRegisterDeviceRequest(): RegisterDeviceRequest

    /**
     * Fetch a device registration request object for updating a registered device.
     */
    suspend fun buildUpdateDeviceRequest(): RegisterDeviceRequest

    /**
     * Fetch a device registration request object with capability
     * information for a device that is not registered yet.
     *
     * @return The request, or null when the device is already registered with the current
     * capabilities.
     */
    suspend fun buildDeviceCapabilitiesRequest(): RegisterDeviceRequest?
}
