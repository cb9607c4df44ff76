/*
 * Declares the operations the app needs from the marketing SDK: starting it and reading its
 * status, turning push on or off, and reading the device id, contact key and registration
 * attributes.
 */
package app.alsafen

import android.content.Context
import app.marketing.model.SolbeLixInitializationResult
import org.json.JSONException

interface SolbeLixWrapper {

    @Throws(JSONException::class)
    fun getStatus(): SolbeLixInitializationResult

    fun enablePush()

    suspend fun getDeviceId(): String

    fun clearAttribute(key: String)

    fun disablePush()

    fun initialize(context: Context)

    fun setContactKey(contactKey: String, signedString: String)

    fun isPushEnabled(): Boolean

    fun getContactKey(): String?

    fun setAttribute(key: String, value: String)
}
