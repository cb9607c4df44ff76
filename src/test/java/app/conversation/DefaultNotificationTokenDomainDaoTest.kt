/*
 * Walks the push token row through its states. The token is first saved as unregistered, then
 * marked registered when the register request is built, then given the current capabilities
 * version by the update request, and it stays in place after the registered devices are counted.
 * Each step is checked against the capabilities DAO of the same database.
 */
package app.conversation

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.salesforce.android.smi.core.internal.data.local.CoreDatabase
import com.salesforce.android.smi.network.internal.dto.request.RegisterDeviceRequest
import conversation.entry.RegistrationStatus
import device.DeviceCapabilities
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith

/** The device's push-registration row, kept by the token store in the app's database. */
@RunWith(AndroidJUnit4::class)
class DefaultNotificationTokenDomainDaoTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun tokenIsSavedUnregisteredThenRegistered() = runBlocking {
        val tokens = DefaultNotificationTokenDomainDao.create(context)
        val dao = CoreDatabase.getInstance(context).capabilitiesDao()

        tokens.saveUnregistered("fcm-token")
        assertEquals("fcm-token" to RegistrationStatus.Unregistered, dao.load()!!.let { it.deviceToken to it.status })

        // Building the request is the only thing that happens between these two checks, yet the
        // stored status must change to Registered.
        val request = tokens.buildRegisterDeviceRequest() as RegisterDeviceRequest.RegisterPushNotificationsRequest
        assertEquals("fcm-token", request.deviceToken)
        assertEquals(RegistrationStatus.Registered, dao.load()!!.status)

        tokens.buildUpdateDeviceRequest()
        assertEquals(DeviceCapabilities.getCapabilitiesVersion(), dao.load()!!.capabilitiesVersion)
        // Registered with the current capabilities: nothing left to register.
        assertNull(tokens.buildDeviceCapabilitiesRequest())
        // counting the registered devices leaves the row in place
        assertEquals(1, tokens.getRegisteredDeviceCount())
        // A count of 1 is expected from this row alone, and the row must keep its token
        // afterwards.
        assertEquals("fcm-token", dao.load()!!.deviceToken)
    }
}
