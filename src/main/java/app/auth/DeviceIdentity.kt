/*
 * Extends the client identity with a device id string.
 */
package app.auth

interface DeviceIdentity : ClientIdentity {

    val deviceId: String
}
