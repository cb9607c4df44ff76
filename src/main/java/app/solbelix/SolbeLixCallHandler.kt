/*
 * Declares the operations the SolbeLix method channel routes to. Each one answers through the
 * channel's Result, and those that need arguments also get the MethodCall.
 */
package app.solbelix

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

interface SolbeLixCallHandler {
    fun register(result: MethodChannel.Result, call: MethodCall)
    fun getContactKey(result: MethodChannel.Result)
    fun getInitializationResult(result: MethodChannel.Result)
    fun clearAttribute(result: MethodChannel.Result, call: MethodCall)
    fun getDeviceId(result: MethodChannel.Result)
    fun setAttribute(result: MethodChannel.Result, call: MethodCall)
    fun disablePush(result: MethodChannel.Result)
    fun isPushEnabled(result: MethodChannel.Result)
    fun enablePush(result: MethodChannel.Result)
}
