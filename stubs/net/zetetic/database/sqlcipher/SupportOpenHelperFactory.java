// Stand-in for SQLCipher's open-helper factory (net.zetetic:sqlcipher-android), whose native
// library can't be loaded here. It IGNORES THE PASSPHRASE: the database it opens is a plain,
// unencrypted SQLite file, handed to androidx.sqlite's FrameworkSQLiteOpenHelperFactory. The
// passphrase code of the app (app/encryption) runs as it would with SQLCipher.
package net.zetetic.database.sqlcipher;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public class SupportOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    private final FrameworkSQLiteOpenHelperFactory delegate = new FrameworkSQLiteOpenHelperFactory();

    /** The passphrase is not used (see the top of this file). */
    public SupportOpenHelperFactory(byte[] password) {
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return delegate.create(configuration);
    }
}
