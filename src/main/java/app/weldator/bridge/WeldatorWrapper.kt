/*
 * Declares the calls a Flutter method-channel handler makes: bind an activity, configure a base
 * URL, and start vehicle or charge-point connections answered through a channel result.
 */
package app.weldator.bridge

import androidx.activity.ComponentActivity
import io.flutter.plugin.common.MethodChannel
import java.net.MalformedURLException

interface WeldatorWrapper {

    fun connectVehicle(result: MethodChannel.Result, vehicleId: String, userId: String, accessToken: String)

    fun bindActivity(activity: ComponentActivity)

    @Throws(MalformedURLException::class)
    fun init(activity: ComponentActivity, baseUrl: String)

    fun connectChargePoint(result: MethodChannel.Result, userId: String, locationId: String, accessToken: String)
}
