/*
 * Keeps one notification token record for this device in the core database and builds device
 * registration requests from it. Reads go through a cached copy: forceRead loads the stored token,
 * stores an unregistered one with an empty token if none exists, and refreshes the cache. Writes
 * end in saveForce, which upserts and then replaces the cache. getRegisteredDeviceCount clears the
 * cache, so the next cached read reloads from the database.
 */
package app.conversation

import android.content.Context
import smi.network.api.DeviceRegistrationApi
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import app.database.CapabilitiesDao
import device.DeviceCapabilities
import device.DeviceInfo
import conversation.entry.RegistrationStatus
import app.smi.mapping.toRegisterDeviceRequest
import entity.NotificationToken

/**
 * Implementation of [DeviceRegistrationApi]
 */
internal class DefaultNotificationTokenDomainDao private constructor(
    context: Context,
    private val database: CoreDatabase,
    private val deviceInfo: DeviceInfo
) : DeviceRegistrationApi {

    /**
     * Last token read or written; null makes the next readWithCache go to the database.
     */
    private var cachedToken: NotificationToken? = null

    private suspend fun forceRead(): NotificationToken {
        return (getNotificationDao().load() ?: saveUnregistered(force = true)).also { token ->
            cachedToken = token
        }
    }

    private fun getNotificationDao(): CapabilitiesDao {
        return database.capabilitiesDao()
    }

    private suspend fun readWithCache(status: RegistrationStatus? = null): NotificationToken? {
        // The status filter applies only when the token's capabilities version equals the current
        // one; with an older version or no status the token passes, so a Registered token with an
        // old version still yields a request when Unregistered is asked for.
        return (cachedToken ?: forceRead()).takeIf {
            if (status != null && it.capabilitiesVersion == DeviceCapabilities.getCapabilitiesVersion()) {
                it.status == status
            } else {
                true
            }
        }
    }

    private suspend fun save(token: NotificationToken): String {
        val cached = forceRead()
        // Upserts only when the device token or device id differs from the stored record;
        // otherwise returns the given token without writing.
        return if (cached.deviceToken != token.deviceToken || cached.deviceId != token.deviceId) {
            saveForce(token)
        } else {
            token.deviceToken
        }
    }

    private suspend fun saveForce(token: NotificationToken): String {
        // Upsert returning -1 counts as a failed write; the cache is left unchanged.
        if (getNotificationDao().upsert(token) == -1L) {
            throw Exception("Unknown error occurred saving FCM token")
        }

        return token.deviceToken.also {
            cachedToken = token
        }
    }

    suspend fun saveUnregistered(
        token: String = "",
        force: Boolean = false
    ): NotificationToken {
        val notificationToken =
            NotificationToken(deviceId = deviceInfo.deviceId, deviceToken = token)
        if (force) {
            saveForce(notificationToken)
        } else {
            save(notificationToken)
        }

        return notificationToken
    }

    override suspend fun buildRegisterDeviceRequest(): RegisterDeviceRequest {
        getNotificationDao().countByStatus(RegistrationStatus.Registered)
        return toRegisterDeviceRequest(forceRead())

    }

    override suspend fun buildUpdateDeviceRequest(): RegisterDeviceRequest {
        getNotificationDao().countByCapabilitiesVersion(DeviceCapabilities.getCapabilitiesVersion())
        return toRegisterDeviceRequest(forceRead())
    }

    override suspend fun buildDeviceCapabilitiesRequest(): RegisterDeviceRequest? {
        return readWithCache(status = RegistrationStatus.Unregistered)?.let {
            toRegisterDeviceRequest(it)
        }
    }

    override suspend fun getRegisteredDeviceCount(): Int {
        return getNotificationDao().count().also {
            // Clearing here makes the next cached read reload the token from the database.
            cachedToken = null
        }
    }

    override suspend fun getRegistrationRequestById(id: String): RegisterDeviceRequest? {
        return readWithCache()?.let {
            toRegisterDeviceRequest(it)
        }
    }

    companion object {
        fun create(context: Context): DefaultNotificationTokenDomainDao {
            val database = CoreDatabase.getInstance(context.applicationContext)
            val deviceInfo = DeviceInfo.getInstance(context)
            return DefaultNotificationTokenDomainDao(context, database, deviceInfo)
        }
    }
}
