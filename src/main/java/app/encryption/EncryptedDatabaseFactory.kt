/*
 * Builds a Room database opened through SQLCipher by passing an initializer to SingletonHolder
 * that takes a Context. The initializer loads the native library, then hands the subclass's
 * creator the database name and an open-helper factory. That factory's passphrase is an HMAC of
 * the same name. Both the name and the HMAC target come from DatabaseSettings on the application
 * context.
 */
package app.encryption

import android.content.Context
import androidx.room.RoomDatabase
import app.throttle.SingletonHolder
import database.DatabaseSettings
import net.zetetic.database.sqlcipher.SupportOpenHelperFactory

public abstract class EncryptedDatabaseFactory<T : RoomDatabase>(private val namePrefix: String?, creator: (Context, String, SupportOpenHelperFactory) -> T) : SingletonHolder<T, Context>({ context ->
    SqlCipherLoader.loadNativeLibrary()
    creator(context, buildDatabaseName(context, namePrefix), buildFactory(context, namePrefix))
}) {
    public companion object {
        private fun buildFactory(context: Context, namePrefix: String?): SupportOpenHelperFactory {
            return SupportOpenHelperFactory(buildPassphrase(context, buildDatabaseName(context, namePrefix), loadConfig(context).hmacTarget))
        }

        /**
         * Derives the database passphrase from an HMAC of the database name
         */
        private fun buildPassphrase(context: Context, databaseName: String, target: String): ByteArray {
            val provider = EncryptionProviderHolder.getInstance(context.applicationContext)
            // The key is the UTF-8 bytes of the HMAC string. Changing the name, prefix or target
            // changes the key, so existing files could no longer be decrypted.
            return provider.hmac(databaseName, target).toByteArray(Charsets.UTF_8)
        }

        private fun buildDatabaseName(context: Context, namePrefix: String?): String {
            loadConfig(context)
            // A prefix of "user" with a configured name "app.db" gives "user-app.db". A null
            // prefix uses the configured name unchanged.
            return if (namePrefix == null) loadConfig(context).databaseName else namePrefix + "-" + loadConfig(context).databaseName
        }

        private fun loadConfig(context: Context): DatabaseSettings {
            return DatabaseSettings.getInstance(context.applicationContext)
        }
    }
}
