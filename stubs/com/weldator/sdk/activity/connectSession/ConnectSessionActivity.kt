// Stand-in for the vehicle-charging SDK (not served by any registry): the connect-session screen.
// The real one runs the OEM / energy-supplier authorisation flow; this one has no UI and no
// network and decides its result from the request alone, then finishes at once:
//   Finished(<new random UUID>) when ALL of these hold:
//     1. the request's user id is non-blank;
//     2. its vehicle id (connect a vehicle) or location id (connect a charge point) is non-blank;
//     3. SdkConfiguration.configure has been called;
//     4. the configured TokenProvider returns a non-blank token (one that throws gives no token).
//   Otherwise the activity returns RESULT_CANCELED, which Contract.parseResult turns into Idle.
// So it never answers InProgress. On the wire: Contract.createIntent puts the request into the
// intent's extras; a Finished result is RESULT_OK with the session id in the result's extras.
package com.weldator.sdk.activity.connectSession

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.lifecycleScope
import connect.session.result.ConnectSessionResult
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import sdk.SdkConfiguration

class ConnectSessionActivity : ComponentActivity() {

    /** What to connect, for which user. */
    sealed class Input {
        abstract val userId: String

        data class Vehicle(override val userId: String, val vehicleId: String) : Input()

        data class ChargePoint(override val userId: String, val locationId: String) : Input()
    }

    class Contract : ActivityResultContract<Input, ConnectSessionResult>() {
        override fun createIntent(context: Context, input: Input): Intent {
            val intent = Intent(context, ConnectSessionActivity::class.java)
                .putExtra(EXTRA_USER_ID, input.userId)
            when (input) {
                is Input.Vehicle -> intent.putExtra(EXTRA_VEHICLE_ID, input.vehicleId)
                is Input.ChargePoint -> intent.putExtra(EXTRA_LOCATION_ID, input.locationId)
            }
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ConnectSessionResult {
            val sessionId = intent?.getStringExtra(EXTRA_SESSION_ID)
            return if (resultCode == Activity.RESULT_OK && !sessionId.isNullOrBlank()) {
                ConnectSessionResult.Finished(sessionId)
            } else {
                ConnectSessionResult.Idle
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            if (canConnect(intent)) {
                setResult(RESULT_OK, Intent().putExtra(EXTRA_SESSION_ID, UUID.randomUUID().toString()))
            } else {
                setResult(RESULT_CANCELED)
            }
            finish()
        }
    }

    /** Rules 1-4 above. */
    private suspend fun canConnect(request: Intent?): Boolean {
        val extras = request?.extras ?: return false
        if (extras.getString(EXTRA_USER_ID).isNullOrBlank()) return false
        val target = extras.getString(EXTRA_VEHICLE_ID) ?: extras.getString(EXTRA_LOCATION_ID)
        if (target.isNullOrBlank()) return false
        val provider = SdkConfiguration.tokenProvider ?: return false
        val token =
            try {
                provider.getAccessToken()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                null
            }
        return !token.isNullOrBlank()
    }

    private companion object {
        const val EXTRA_USER_ID = "com.weldator.sdk.connectSession.USER_ID"
        const val EXTRA_VEHICLE_ID = "com.weldator.sdk.connectSession.VEHICLE_ID"
        const val EXTRA_LOCATION_ID = "com.weldator.sdk.connectSession.LOCATION_ID"
        const val EXTRA_SESSION_ID = "com.weldator.sdk.connectSession.SESSION_ID"
    }
}
