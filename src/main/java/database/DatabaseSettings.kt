package database

import android.content.Context
import app.throttle.SingletonHolder

/**
 * Names of the SDK's encrypted databases. [databaseName] is the file name of the core database
 * (other databases put a prefix before it, as "auth-" + name); [hmacTarget] names the key the
 * database passphrase is derived with (EncryptionProvider.hmac). Changing either makes existing
 * database files unreadable: they are then re-created empty.
 */
class DatabaseSettings(
    val databaseName: String = DEFAULT_DATABASE_NAME,
    val hmacTarget: String = DEFAULT_HMAC_TARGET,
) {
    companion object : SingletonHolder<DatabaseSettings, Context>({ DatabaseSettings() }) {
        const val DEFAULT_DATABASE_NAME = "smi_core.db"
        const val DEFAULT_HMAC_TARGET = "smi_database_key"
    }
}
