/*
 * Exposes the capabilities string a client reports and its version.
 */
package app.auth

interface ClientCapabilities {

    val capabilities: String

    val capabilitiesVersion: String
}
