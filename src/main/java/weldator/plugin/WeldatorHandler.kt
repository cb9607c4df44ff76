/*
 * Contract for handling three platform-channel calls. Each reads its arguments from a MethodCall
 * and answers through a MethodChannel.Result, and initialization also receives the activity.
 */
package weldator.plugin

import androidx.activity.ComponentActivity
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

interface WeldatorHandler {
    fun initialize(activity: ComponentActivity,result: MethodChannel.Result, call: MethodCall)
    fun connectVehicle(result: MethodChannel.Result, call: MethodCall)
    fun connectChargePoint(result: MethodChannel.Result, call: MethodCall)
}
