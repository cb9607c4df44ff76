/*
 * Registers a connect-session activity result on a ComponentActivity and wraps the launcher that
 * registration returns.
 */
package connect.session.result

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import com.weldator.sdk.activity.connectSession.ConnectSessionActivity
import com.weldator.sdk.connectSession.a_2
import com.weldator.sdk.connectSession.b_2

/**
 * Must run before the activity reaches STARTED, as registerForActivityResult requires; the
 * callback receives the ConnectSessionResult produced by the contract.
 */
fun ComponentActivity.registerConnectSession(callback: ActivityResultCallback<ConnectSessionResult>): a_2 {
    val contract = ConnectSessionActivity.Contract()
    return b_2(
        registerForActivityResult(contract, callback)
    )
}
