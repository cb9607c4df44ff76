/*
 * Exposes one EncryptionProvider built from a Context through SingletonHolder, used to compute
 * database passphrase HMACs.
 */
package app.encryption

import android.content.Context
import app.throttle.SingletonHolder
import crypto.EncryptionProvider

internal object EncryptionProviderHolder : SingletonHolder<EncryptionProvider, Context>(::EncryptionProvider)
