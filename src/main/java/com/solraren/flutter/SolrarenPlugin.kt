/*
 * Connects a Flutter method channel named "solraren" to an SdkTracker and lets the tracker's view
 * registry capture the Flutter view's pixels. Engine attach creates the channel and stores the
 * application context. Activity attach stores the activity and observes its lifecycle, so every
 * resume registers a listener for the located Flutter view. When the registry invokes that
 * listener, the plugin asks the Dart side for a snapshot over the same channel and passes the
 * returned string back. Calls arriving from Dart are dispatched by method name to the tracker, and
 * activity detach unregisters the content view.
 */
package com.solraren.flutter

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import viewgraph.ViewGraphListener
import viewgraph.ViewGraphResult
import tracker.FlutterViewLocator
import tracker.SdkTracker
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import logging.Logger

class SolrarenPlugin : FlutterPlugin,
  ActivityAware, MethodChannel.MethodCallHandler,
  DefaultLifecycleObserver {

  /**
   * Assigned in onAttachedToEngine; both incoming dispatch and outgoing snapshot requests go
   * through it, so neither works before engine attach.
   */
  private lateinit var channel: MethodChannel
  /**
   * Null before engine attach and after engine detach; the density then falls back to 1.0 and
   * tracker calls receive null.
   */
  private var context: Context? = null
  private lateinit var view: View
  private val tracker = SdkTracker()
  /**
   * Set on attach and reattach; onResume reads it, so it must be assigned before the lifecycle
   * observer is added.
   */
  private lateinit var activity: Activity

  /**
   * Registers a listener in ViewRegistry so that pixels of the Flutter view can be captured.
   */
  private fun registerFlutterView(activity: Activity) {
    // Kept only so the detach callbacks have a view to unregister.
    view = activity.findViewById<View>(android.R.id.content)!!

    // A null result means no listener is registered for this resume, only a log line.
    val ptr = FlutterViewLocator().findFlutterView(activity)

    if (ptr != null) {
      Logger.log("Android", "SolrarenPlugin, Flutter view found $ptr")
      // The listener is generated to access specific Flutter view/root.
      val listener = object : ViewGraphListener {
        override fun onViewGraph(view: View, path: String, externalViewGraphResult: ViewGraphResult) {
          // For example, a registry path "root|0" becomes "root|0|flutter|", which is sent to Dart
          // as the rootPath.
          val viewPath = "$path|flutter|"

          // To be able to handle different pixel density
          val density = context?.resources?.displayMetrics?.density?.toDouble() ?: 1.0

          // Ask the Flutter side to provide the pixels of this view
          channel.invokeMethod(
            "requestFlutterSnapshot",
            hashMapOf("rootPath" to viewPath, "pixelRatio" to density),
            object : MethodChannel.Result {
              override fun success(result: Any?) {
                // The Dart reply is treated as a JSON string of pixels and handed unchanged to the
                // registry's result callback.
                val pixelsAsJson = result as String
                externalViewGraphResult.onResult(view, pixelsAsJson)
              }

              // On error or notImplemented, the registry's result callback is not invoked; the
              // failure is only logged.
              override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) {
                Logger.log("Android", "$errorCode, $errorMessage, $errorDetails")
              }

              override fun notImplemented() {
                Logger.log("Android", "notImplemented")
              }
            }
          )
        }
      }
      // Listener to access pixels for this Flutter view is registered.
      SdkTracker.ViewRegistry.register(ptr, listener)
    } else {
      Logger.log("Android", "SolrarenPlugin, no Flutter view found.")
    }
  }

  /**
   * Runs on every resume, so the registration is repeated each time the activity returns to the
   * foreground.
   */
  override fun onResume(owner: LifecycleOwner) {
    registerFlutterView(activity)
  }

  override fun onAttachedToActivity(activityPluginBinding: ActivityPluginBinding) {
    // Assigned before addObserver, because adding an observer to an already resumed lifecycle can
    // trigger onResume at once.
    activity = activityPluginBinding.activity
    (activityPluginBinding.lifecycle as HiddenLifecycleReference).lifecycle.addObserver(this)
  }

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // The channel name must match the one used on the Dart side, or no calls arrive in either
    // direction.
    this.channel = MethodChannel(flutterPluginBinding.binaryMessenger, "solraren")
    this.channel.setMethodCallHandler(this)
    this.context = flutterPluginBinding.applicationContext
  }

  override fun onDetachedFromActivity() {
    // Unregister the listener of the content view, if one was registered
    if (::view.isInitialized) SdkTracker.ViewRegistry.unregister(view)
  }

  override fun onDetachedFromActivityForConfigChanges() {
    // Unregister the listener of the content view, if one was registered
    if (::view.isInitialized) SdkTracker.ViewRegistry.unregister(view)
  }

  override fun onDetachedFromEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // Clearing the handler stops Dart calls from reaching the tracker.
    channel.setMethodCallHandler(null)
    context = null
  }

  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    // Unknown method names are answered with notImplemented, so the Dart caller always gets a
    // reply.
    when (call.method) {
      "send" -> tracker.send(call, result)
      "start" -> tracker.start(result, context)
      "stopTracking" -> tracker.stopTracking(result)
      "resumeTracking" -> tracker.resumeTracking(result)
      "optOut" -> tracker.optOut(result, context)
      "forgetMe" -> tracker.forgetMe(result)
      "optIn" -> tracker.optIn(result, context)
      "getUserId" -> tracker.getUserId(result)
      "sendDynamicVar" -> tracker.sendDynamicVar(call, result)
      "sendTransaction" -> tracker.sendTransaction(call, result)
      "sendTouchEvent" -> tracker.sendTouchEvent(call, result)
      else -> result.notImplemented()
    }
  }

  override fun onReattachedToActivityForConfigChanges(activityPluginBinding: ActivityPluginBinding) {
    activity = activityPluginBinding.activity
    (activityPluginBinding.lifecycle as HiddenLifecycleReference).lifecycle.addObserver(this)
    // Registers directly as well as through the newly added observer, so the view is also
    // registered without waiting for a resume.
    registerFlutterView(activityPluginBinding.activity)
  }
}
