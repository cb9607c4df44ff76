package app.smi.mapping

import authdata.AuthRecord
import com.salesforce.android.smi.network.data.domain.auth.Auth

/**
 * Rebuilds an Auth through Auth.parseJwt from the stored raw JWT, passing the other three saved
 * fields positionally.
 */
fun AuthRecord.toAuth(): Auth = Auth.parseJwt(
    rawJwt,
    refreshToken,
    lastEventId,
    isAuthenticated,
)

/**
 * Copies the same four fields back, so toAuth can rebuild the Auth from this record.
 */
fun Auth.toRecord(): AuthRecord = AuthRecord(
    rawJwt = rawJwt,
    refreshToken = refreshToken,
    lastEventId = lastEventId,
    isAuthenticated = isAuthenticated,
)
