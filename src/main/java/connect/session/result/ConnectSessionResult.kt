/*
 * Connect session outcome: idle, or finished or in progress with its session id.
 */
package connect.session.result

sealed class ConnectSessionResult {
    object Idle : ConnectSessionResult()

    data class Finished(val sessionId: String) : ConnectSessionResult()

    data class InProgress(val sessionId: String) : ConnectSessionResult()
}
