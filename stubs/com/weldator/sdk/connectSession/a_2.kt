// Stand-in for the vehicle-charging SDK (not served by any registry): its connect-session
// launcher, under the (obfuscated) names the app calls: c = connect a vehicle,
// b = connect a charge point. Each launch opens ConnectSessionActivity.
package com.weldator.sdk.connectSession

interface a_2 {
    fun c(userId: String, vehicleId: String)

    fun b(userId: String, locationId: String)
}
