/*
 * Declares Retrofit calls that fetch an organization's remote configuration and its business
 * hours, each a suspending GET decoded into its network response type.
 */
package remoteconfig

import com.salesforce.android.smi.network.internal.dto.response.businesshours.NetworkBusinessHoursConfiguration
import com.salesforce.android.smi.network.internal.dto.response.remoteconfig.NetworkRemoteConfiguration
import java.util.Locale
import retrofit2.http.GET
import retrofit2.http.Query

internal interface RemoteConfigApi {
    /**
     * language defaults to the device's current locale as a BCP 47 tag, such as en-US, read at
     * each call.
     */
    @GET("embeddedservice/v1/embedded-service-config")
    suspend fun getRemoteConfiguration(
        @Query("esConfigName") esConfigName: String,
        @Query("orgId") orgId: String,
        @Query("language") language: String = Locale.getDefault().toLanguageTag(),
    ): NetworkRemoteConfiguration

    /**
     * Sends no language parameter.
     */
    @GET("embeddedservice/v1/businesshours")
    suspend fun getBusinessHours(
        @Query("orgId") orgId: String,
        @Query("esConfigName") esConfigName: String,
    ): NetworkBusinessHoursConfiguration
}
