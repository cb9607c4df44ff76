package crypto

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Keyed hashes for deriving secrets such as database passphrases. Each target names its own
 * 256-bit key, made at random on first use and kept in the app's private preferences, so the same
 * data and target give the same hash on this install and a different one on any other.
 */
class EncryptionProvider(context: Context) {
    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** HMAC-SHA256 of [data] under the key of [target], as lower-case hex. */
    fun hmac(data: String, target: String): String {
        val mac = Mac.getInstance(ALGORITHM)
        mac.init(SecretKeySpec(key(target), ALGORITHM))
        return mac.doFinal(data.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }

    @Synchronized
    private fun key(target: String): ByteArray {
        preferences.getString(target, null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
        val key = ByteArray(KEY_BYTES).also { SecureRandom().nextBytes(it) }
        // commit, not apply: the key must be on disk before anything is encrypted with it.
        preferences.edit().putString(target, Base64.encodeToString(key, Base64.NO_WRAP)).commit()
        return key
    }

    private companion object {
        const val PREFERENCES = "smi_encryption_keys"
        const val ALGORITHM = "HmacSHA256"
        const val KEY_BYTES = 32
    }
}
