/*
 * Stand-in for SQLCipher's native library (libsqlcipher.so), so that
 * System.loadLibrary("sqlcipher") in app/encryption/SqlCipherLoader.kt finds a library. It holds
 * no code: the stand-in SupportOpenHelperFactory (stubs/net/zetetic/database/sqlcipher) hands the
 * SQL to the framework's SQLite instead. The Maven build compiles it into
 * target/native/libsqlcipher.so, which the tests and the launcher put on java.library.path.
 */
