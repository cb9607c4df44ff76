package app.auth

import com.salesforce.android.smi.common.api.Result
import com.salesforce.android.smi.core.Configuration
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider
import com.salesforce.android.smi.network.api.auth.UserVerificationProvider.ChallengeReason
import com.salesforce.android.smi.network.data.domain.auth.Auth
import com.salesforce.android.smi.network.internal.dto.request.RevokeTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.unauthenticated.UnauthenticatedRenewTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.unauthenticated.UnauthenticatedTokenRequest
import com.salesforce.android.smi.network.internal.dto.request.userVerification.UserVerificationAuthTokenRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import retrofit2.HttpException
import java.util.logging.Level
import java.util.logging.Logger

/**
 * [AuthorizationService] over the token endpoints ([tokenService], on a client without the
 * authorization interceptor) and the stored token ([repository]).
 *
 * Without a [userVerificationProvider] the token is an unauthenticated (persisted) one: requested
 * once, renewed with its refresh token when it expires or a call was refused, requested anew when
 * the renewal is refused. With a provider, each new token is obtained with a customer identity token
 * from the provider's challenge (INITIAL when nothing is stored, EXPIRED otherwise).
 */
internal class DefaultAuthorizationService(
    private val configuration: Configuration,
    private val client: ClientInfo,
    private val tokenService: AuthTokenService,
    private val repository: AuthRepository,
    private val userVerificationProvider: UserVerificationProvider? = null,
) : AuthorizationService {

    /**
     * What the token calls tell the server about this client: the body's device id and
     * capabilities version, and the query parameters (null ones are left out).
     */
    data class ClientInfo(
        val deviceId: String,
        val capabilitiesVersion: String,
        val appName: String?,
        val deviceType: String?,
        val os: String?,
        val osVersion: String?,
        val clientVersion: String?,
    )

    private val logger = Logger.getLogger(DefaultAuthorizationService::class.java.name)

    // One token request at a time; a caller that waited finds the token the first one stored.
    private val mutex = Mutex()

    private val isUserVerified: Boolean
        get() = userVerificationProvider != null

    override suspend fun getAuth(isForceRefresh: Boolean): Result<Auth> = try {
        mutex.withLock {
            // A token of the other kind (verified vs. not) does not count as stored.
            val stored = loadStored()?.takeIf { it.isAuthenticated == isUserVerified }
            if (!isForceRefresh && stored != null && !stored.isExpired()) {
                Result.Success(stored)
            } else {
                val auth = if (isUserVerified) requestVerified(stored) else requestUnauthenticated(stored)
                repository.saveAuth(auth)
                Result.Success(auth)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        logger.log(Level.INFO, "Authorization failed: ${e.message}")
        Result.Error(e)
    }

    override suspend fun revokeToken(): Result<Unit> = try {
        mutex.withLock {
            val stored = loadStored()
            if (stored == null) {
                Result.Success(Unit)
            } else {
                val response = tokenService.revokeToken(RevokeTokenRequest(), "Bearer " + stored.rawJwt)
                // Forgotten either way: a token the server refuses to revoke is of no further use.
                repository.clear()
                if (response.isSuccessful) Result.Success(Unit) else Result.Error(HttpException(response))
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Result.Error(e)
    }

    private suspend fun loadStored(): Auth? = try {
        repository.loadAuth(isForceRefresh = false)
    } catch (e: NoSuchElementException) {
        null
    }

    private suspend fun requestVerified(stored: Auth?): Auth {
        val provider = checkNotNull(userVerificationProvider)
        val reason = if (stored == null) ChallengeReason.INITIAL else ChallengeReason.EXPIRED
        val token = provider.userVerificationChallenge(reason)
        val response = tokenService.requestAuthenticatedToken(
            UserVerificationAuthTokenRequest(
                orgId = configuration.organizationId,
                developerName = configuration.developerName,
                deviceId = client.deviceId,
                capabilitiesVersion = client.capabilitiesVersion,
                userVerificationType = token.userVerificationType,
                customerIdentityToken = token.customerIdentityToken,
            ),
            client.appName, client.deviceType, client.os, client.osVersion, client.clientVersion,
        )
        return Auth.parseJwt(response.accessToken, null, response.lastEventId, isAuthenticated = true)
    }

    private suspend fun requestUnauthenticated(stored: Auth?): Auth {
        val refreshToken = stored?.refreshToken
        if (refreshToken != null) {
            try {
                val renewed = tokenService.renewUnauthenticatedToken(
                    UnauthenticatedRenewTokenRequest(
                        orgId = configuration.organizationId,
                        developerName = configuration.developerName,
                        deviceId = client.deviceId,
                        capabilitiesVersion = client.capabilitiesVersion,
                        refreshToken = refreshToken,
                    ),
                    client.appName, client.deviceType, client.os, client.osVersion, client.clientVersion,
                )
                return Auth.parseJwt(renewed.accessToken, renewed.refreshToken, renewed.lastEventId, isAuthenticated = false)
            } catch (e: HttpException) {
                // The server refused the refresh token: fall through to a new token.
                logger.log(Level.INFO, "Token renewal refused (${e.code()}); requesting a new token")
            }
        }
        val response = tokenService.requestUnauthenticatedToken(
            UnauthenticatedTokenRequest(
                orgId = configuration.organizationId,
                developerName = configuration.developerName,
                deviceId = client.deviceId,
                capabilitiesVersion = client.capabilitiesVersion,
            ),
            client.appName, client.deviceType, client.os, client.osVersion, client.clientVersion,
        )
        return Auth.parseJwt(response.accessToken, response.refreshToken, response.lastEventId, isAuthenticated = false)
    }
}
