/*
 * Drives the be.galsato.smart/weldator method channel as Dart would, through the main activity's
 * Flutter engine, and records how each call is answered. A connect call starts the SDK's
 * ConnectSessionActivity for a result. connect() builds that activity from the started intent,
 * lets it run until it finishes, and hands its result code and data back to the main activity. The
 * pending Dart call is answered only after that hand-back. The connect tests call initWeldator
 * with a base URL first, and missingArgumentsAreErrors checks error codes, messages and the
 * notImplemented answer.
 */
package com.galsato.app

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.weldator.sdk.activity.connectSession.ConnectSessionActivity
import io.flutter.plugin.common.MethodChannel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Channel be.galsato.smart/weldator: configure the SDK, then connect through its connect-session screen. */
@RunWith(AndroidJUnit4::class)
class WeldatorChannelTest {
    /**
     * Every call in these tests goes to this channel name, so it has to match the name the app
     * registers its handler under.
     */
    private val channel = "be.galsato.smart/weldator"
    /**
     * JUnit creates a new instance for each test method, so each test launches and works with its
     * own main activity.
     */
    private val main = launchMain().get()

    /** Sends a connect call, runs the connect-session screen it opens and returns the answers Dart got. */
    private fun connect(method: String, arguments: Map<String, String>): List<Any?> {
        // Each callback appends one entry: the result on success, the error code on error, or the
        // string "notImplemented". An expected listOf(true) therefore means Dart got exactly one
        // successful answer.
        val answers = mutableListOf<Any?>()
        main.flutterEngine.dartExecutor.callFromDart(channel, method, arguments, object : MethodChannel.Result {
            override fun success(result: Any?) { answers.add(result) }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) { answers.add(errorCode) }
            override fun notImplemented() { answers.add("notImplemented") }
        })
        // When the call opened no screen for a result, the answers gathered so far are returned as
        // they are, possibly empty.
        val started = shadowOf(main).nextStartedActivityForResult ?: return answers
        // setup() takes the screen through create, start and resume, so it acts on the intent the
        // channel handler built.
        val screen = Robolectric.buildActivity(ConnectSessionActivity::class.java, started.intent).setup()
        // The result code and intent are read only once the screen is finishing, so the values
        // passed on below are the ones it ended with.
        idleUntil("the connect screen to finish") { screen.get().isFinishing }
        // Delivers the screen's result to the main activity as the platform would. The Dart answer
        // is expected only after this, which is why the wait follows.
        shadowOf(main).receiveResult(started.intent, shadowOf(screen.get()).resultCode, shadowOf(screen.get()).resultIntent)
        idleUntil("the connect result") { answers.isNotEmpty() }
        return answers
    }

    @Test
    fun connectVehicleAndChargePoint() {
        // initWeldator answers true when it receives a base URL.
        assertEquals(true, main.call(channel, "initWeldator", mapOf("baseUrlKey" to "http://localhost/")).value)
        assertEquals(listOf(true), connect("connectVehicle", mapOf("vehicleIdKey" to "v1", "userIdKey" to "u1", "accessTokenKey" to "t")))
        assertEquals(listOf(true), connect("connectChargePoint", mapOf("locationIdKey" to "l1", "userIdKey" to "u1", "accessTokenKey" to "t")))
        // With an empty vehicle id the screen still runs. Its result makes the channel answer
        // false rather than an error.
        assertEquals("a connect the SDK refuses answers false",
            listOf(false), connect("connectVehicle", mapOf("vehicleIdKey" to "", "userIdKey" to "u1", "accessTokenKey" to "t")))
    }

    @Test
    fun aReplacedConnectIsAnsweredFalse() {
        main.call(channel, "initWeldator", mapOf("baseUrlKey" to "http://localhost/"))
        val first = mutableListOf<Any?>()
        // The first connect's answer is captured here, but its screen is never run.
        main.flutterEngine.dartExecutor.callFromDart(channel, "connectVehicle", mapOf("vehicleIdKey" to "v1", "userIdKey" to "u1", "accessTokenKey" to "t"), object : MethodChannel.Result {
            override fun success(result: Any?) { first.add(result) }
            override fun error(errorCode: String?, errorMessage: String?, errorDetails: Any?) = Unit
            override fun notImplemented() = Unit
        })
        // Taking the first connect's started intent off the queue makes connect() below pick up
        // the second connect's screen instead.
        shadowOf(main).nextStartedActivityForResult
        assertEquals(listOf(true), connect("connectVehicle", mapOf("vehicleIdKey" to "v2", "userIdKey" to "u1", "accessTokenKey" to "t")))
        // The connect that was replaced while pending is answered false, while the newer one
        // completes with true.
        assertEquals(listOf(false), first)
    }

    @Test
    fun missingArgumentsAreErrors() {
        // With no arguments at all, initWeldator fails with the WeldatorError code.
        val init = main.call(channel, "initWeldator")
        assertEquals("WeldatorError", init.errorCode)
        assertEquals("An error occurred while initializing Weldator", init.errorMessage)
        val vehicle = main.call(channel, "connectVehicle", mapOf("vehicleIdKey" to "v1"))
        assertEquals("An error occurred while connecting a vehicle", vehicle.errorMessage)
        // The same result's value carries the reason text for the missing parameters.
        assertEquals("Not all expected parameters were received", vehicle.value)
        assertEquals("An error occurred while connecting a charge point", main.call(channel, "connectChargePoint", mapOf("userIdKey" to "u")).errorMessage)
        // A method the channel does not know gets a notImplemented answer.
        assertEquals(true, main.call(channel, "other").notImplemented)
    }
}
