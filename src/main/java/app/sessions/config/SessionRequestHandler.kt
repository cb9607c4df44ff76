/*
 * Declares a suspending request sender that reports either a JSON reply or an error message
 * through callbacks.
 */
package app.sessions.config

import org.json.JSONObject

interface SessionRequestHandler {

    suspend fun send(
        headerOptions: Map<String, String>,
        onSuccess: suspend (JSONObject) -> Unit,
        onFailure: suspend (String) -> Unit
    )
}
