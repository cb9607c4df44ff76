/*
 * Groups a client's id, secret and version as plain strings.
 */
package app.auth

interface ClientIdentity {

    val clientId: String

    val clientSecret: String

    val clientVersion: String
}
