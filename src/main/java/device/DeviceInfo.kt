package device

import android.content.Context
import app.throttle.SingletonHolder
import java.util.UUID

/**
 * What the chat module tells the server about this device. The device id is made once per
 * installation and kept in the app's preferences, so it stays the same across launches.
 */
class DeviceInfo private constructor(context: Context) {

    val deviceId: String = context.applicationContext
        .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
        .let { preferences ->
            preferences.getString(KEY_DEVICE_ID, null)
                ?: UUID.randomUUID().toString().also { preferences.edit().putString(KEY_DEVICE_ID, it).apply() }
        }

    companion object : SingletonHolder<DeviceInfo, Context>(::DeviceInfo) {
        private const val PREFERENCES_NAME = "smi_device_info"
        private const val KEY_DEVICE_ID = "deviceId"
    }
}
