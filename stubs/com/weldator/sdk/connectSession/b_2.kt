// Stand-in for the vehicle-charging SDK (not served by any registry): the connect-session
// launcher (a_2) on top of an activity-result launcher for ConnectSessionActivity.Contract.
package com.weldator.sdk.connectSession

import androidx.activity.result.ActivityResultLauncher
import com.weldator.sdk.activity.connectSession.ConnectSessionActivity

class b_2(private val launcher: ActivityResultLauncher<ConnectSessionActivity.Input>) : a_2 {
    override fun c(userId: String, vehicleId: String) {
        launcher.launch(ConnectSessionActivity.Input.Vehicle(userId, vehicleId))
    }

    override fun b(userId: String, locationId: String) {
        launcher.launch(ConnectSessionActivity.Input.ChargePoint(userId, locationId))
    }
}
