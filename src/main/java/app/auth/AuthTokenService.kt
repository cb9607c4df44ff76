/*
 * Retrofit declaration of the messaging authorization endpoints. Two calls obtain a token: an
 * authenticated one from a user-verification body, and an unauthenticated one from a
 * persisted-token request. A third renews an unauthenticated token, and a fourth revokes a token.
 * The first three send the same five client-description query parameters and return the parsed
 * token response directly, so a non-2xx reply surfaces as a thrown Retrofit exception rather than
 * a value.
 */
package app.auth

import com.salesforce.android.smi.network.internal.dto.request.RevokeTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.unauthenticated.UnauthenticatedRenewTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.unauthenticated.UnauthenticatedTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.userVerification.UserVerificationAuthTokenRequest
import com.salesforce.android.smi.network.internal.dto.response.AuthenticatedTokenResponse
import com.salesforce.android.smi.network.internal.dto.response.UnauthenticatedTokenResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

internal interface AuthTokenService {
    /**
     * Retrofit omits a query parameter whose argument is null, so callers may pass null for any
     * client detail they lack.
     */
    @POST("iamessage/v1/authorization/authenticated/accessToken")
    suspend fun requestAuthenticatedToken(
        @Body authenticatedTokenPost: UserVerificationAuthTokenRequest,
        @Query("AppName") appName: String?,
        @Query("DeviceType") deviceType: String?,
        @Query("Os") os: String?,
        @Query("OsVersion") osVersion: String?,
        @Query("ClientVersion") clientVersion: String?,
    ): AuthenticatedTokenResponse

    @POST("iamessage/v1/authorization/renewToken")
    suspend fun renewUnauthenticatedToken(
        @Body unauthenticatedRenewPost: UnauthenticatedRenewTokenRequest,
        @Query("AppName") appName: String?,
        @Query("DeviceType") deviceType: String?,
        @Query("Os") os: String?,
        @Query("OsVersion") osVersion: String?,
        @Query("ClientVersion") clientVersion: String?,
    ): UnauthenticatedTokenResponse

    @POST("iamessage/v1/authorization/unauthenticated/persistedToken")
    suspend fun requestUnauthenticatedToken(
        @Body unauthenticatedTokenPost: UnauthenticatedTokenRequest,
        @Query("AppName") appName: String?,
        @Query("DeviceType") deviceType: String?,
        @Query("Os") os: String?,
        @Query("OsVersion") osVersion: String?,
        @Query("ClientVersion") clientVersion: String?,
    ): UnauthenticatedTokenResponse

    /**
     * Unlike the token calls, this one returns Response<Unit>, so the caller reads the status code
     * instead of catching an exception. The Authorization header value is supplied explicitly by
     * the caller.
     */
    @POST("iamessage/v1/authorization/revokeToken")
    suspend fun revokeToken(
        @Body revokeTokenRequest: RevokeTokenRequest,
        @Header("Authorization") authHeader: String?
    ): Response<Unit>
}
