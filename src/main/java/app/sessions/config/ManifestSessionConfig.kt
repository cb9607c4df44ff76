/*
 * Reads session settings once, at construction, from the application's manifest meta-data and
 * exposes them through SessionConfig. Each getter returns the stored value when its key is present
 * and null otherwise, so callers can tell an unset setting from a false or zero one.
 */
package app.sessions.config

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class ManifestSessionConfig(context: Context) : SessionConfig {

    /**
     * If the application has no meta-data, an empty bundle is used instead, so every getter then
     * finds no key and returns null.
     */
    private val metaData: Bundle = run {
        val ai: ApplicationInfo = context.packageManager.getApplicationInfo(
            context.packageName,
            PackageManager.GET_META_DATA
        )
        ai.metaData ?: Bundle.EMPTY
    }

    override fun isSessionsEnabled(): Boolean? {
        return when (metaData.containsKey(SESSIONS_ENABLED)){
            true -> metaData.getBoolean(SESSIONS_ENABLED)
            false -> null
        }
    }

    override fun sessionRestartTimeout(): Duration? {
        return when (metaData.containsKey(SESSION_RESTART_TIMEOUT)){
            // The manifest integer is taken as whole seconds; for example 1800 becomes a 30-minute
            // Duration.
            true -> metaData.getInt(SESSION_RESTART_TIMEOUT)
                .toDuration(DurationUnit.SECONDS)
            false -> null
        }
    }

    override fun samplingRate(): Double? {
        return when (metaData.containsKey(SAMPLING_RATE)){
            true -> metaData.getDouble(SAMPLING_RATE)
            false -> null
        }
    }

    private companion object {
        private const val SESSIONS_ENABLED =
            "firebase_sessions_enabled"
        private const val SESSION_RESTART_TIMEOUT =
            "firebase_sessions_sessions_restart_timeout"
        private const val SAMPLING_RATE =
            "firebase_sessions_sampling_rate"
    }

}
