// Stand-in for the vehicle-charging SDK (not served by any registry): what every connect session
// (e.g. VehicleConnectSession) exposes. RedirectInfo's single field is this stand-in's own.
package com.weldator.sdk.model

import kotlinx.serialization.Serializable

interface ConnectSessionDescriptor {
    val id: String
    val isFinished: Boolean
    val startUrl: String?
    val redirectUrl: String?
    val redirectInfo: RedirectInfo?

    /** Where the authorisation flow sends the user back to. */
    @Serializable
    data class RedirectInfo(val url: String? = null)
}
