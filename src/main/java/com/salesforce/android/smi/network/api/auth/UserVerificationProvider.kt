package com.salesforce.android.smi.network.api.auth

/**
 * Provides user verification tokens when a verification challenge is raised.
 */
public interface UserVerificationProvider {

    /**
     * Each reason carries a fixed integer code from 0 to 3. Reordering the constants leaves the
     * codes unchanged, but editing a number changes what that reason maps to.
     */
    public enum class ChallengeReason(public val value: Int) {

        /**
         * The client has no stored identity or has not previously received a session.
         */
        INITIAL(0),

        /**
         * The client has a session but intentionally wants a new identity.
         */
        RENEW(1),

        /**
         * The client has a session is was previously valid but unable to use it due to expiry.
         */
        EXPIRED(2),

        /**
         * The client has a session is was previously valid but unable to use it for unknown reasons.
         */
        MALFORMED(3)
    }

    /**
     * Called when requiring user verification
     * @param reason - Indicates why the verification is requested
     * @return an instance of [UserVerificationToken]
     */
    suspend fun userVerificationChallenge(reason: ChallengeReason): UserVerificationToken
}
