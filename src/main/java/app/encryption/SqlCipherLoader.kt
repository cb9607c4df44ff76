/*
 * Loads SQLCipher's native library by name and is called before an encrypted database is built.
 */
package app.encryption

public object SqlCipherLoader {
    public fun loadNativeLibrary() {
        System.loadLibrary("sqlcipher")
    }
}
