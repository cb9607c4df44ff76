package app.weldator.bridge

import androidx.activity.j_2
import channel.PlatformChannel
import java.net.MalformedURLException

interface WeldatorWrapper {

    fun connectVehicle(result: PlatformChannel.Result, vehicleId: String, userId: String, accessToken: String)

    fun bindActivity(activity: j_2)

    /**
     * Throws MalformedURLException when baseUrl is not a valid URL; the SDK is left unconfigured
     * then.
     */
    @Throws(MalformedURLException::class)
    fun init(activity: j_2, baseUrl: String)

    fun connectChargePoint(result: PlatformChannel.Result, userId: String, locationId: String, accessToken: String)
}
