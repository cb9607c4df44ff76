/*
 * Combines device identity and client capabilities under a named profile.
 */
package app.auth

interface ClientProfile : DeviceIdentity, ClientCapabilities {

    val profileName: String

}
