package remoteconfig

import com.salesforce.android.smi.network.internal.dto.response.businesshours.NetworkBusinessHoursConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkRemoteConfiguration
import java.util.Locale
import rp.f_2
import rp.t_2

interface RemoteConfigApi {
    /**
     * language defaults to the default locale's BCP 47 tag, read anew on each call.
     */
    @f_2("embeddedservice/v1/embedded-service-config")
    suspend fun getRemoteConfiguration(
        @t_2("esConfigName") esConfigName: String,
        @t_2("orgId") orgId: String,
        @t_2("language") language: String = Locale.getDefault().toLanguageTag(),
    ): NetworkRemoteConfiguration

    /**
     * Takes orgId before esConfigName, the reverse of getRemoteConfiguration; watch positional
     * calls.
     */
    @f_2("embeddedservice/v1/businesshours")
    suspend fun getBusinessHours(
        @t_2("orgId") orgId: String,
        @t_2("esConfigName") esConfigName: String,
    ): NetworkBusinessHoursConfiguration
}
