/*
 * Calls the application's onCreate directly to test a one-time reset of the marketing SDK's
 * privacy-mode override. The override can sit in a no-backup file, a cc_state key in the SDK's
 * preferences, or a file in the files directory. The tests show these places are checked in that
 * order, and only the first one found is removed. The reset records itself in a boolean in
 * shared_prefs, which notRunYet clears before each test.
 */
package com.galsato.app

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

/** The start-up reset of the marketing SDK's stored privacy-mode override, in its three places. */
@RunWith(AndroidJUnit4::class)
class PrivacyResetTest {
    private val app = ApplicationProvider.getApplicationContext<GalsatoSmartApplication>()
    private val noBackupFile = File(app.noBackupFilesDir, "test-app_SFMC_PrivacyMode")
    private val filesDirFile = File(app.filesDir, "test-app_SFMC_PrivacyMode")
    private val sdkPrefs = app.getSharedPreferences("mcsdk_test-app", Context.MODE_PRIVATE)
    /**
     * A getter, so each read sees the preference file's current value.
     */
    private val resetDone get() = app.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE)
        .getBoolean("SolbeLixSDK_PrivacyModeOverridden_1", false)

    /** Robolectric has started the app already: its flag is cleared, as after an update from a version without it. */
    @Before
    fun notRunYet() {
        app.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).edit().clear().commit()
    }

    @Test
    fun onlyTheFirstPlaceFoundIsClearedOnce() {
        noBackupFile.writeText("1")
        sdkPrefs.edit().putString("cc_state", "1").commit()
        filesDirFile.writeText("1")

        // With all three places set, only the no-backup file is removed.
        app.onCreate()
        assertFalse(noBackupFile.exists())
        assertTrue(sdkPrefs.contains("cc_state"))
        assertTrue(filesDirFile.exists())
        assertTrue(resetDone)

        // The flag is now set, so a second start removes nothing.
        app.onCreate()
        assertTrue("the reset runs once per install", sdkPrefs.contains("cc_state"))
    }

    @Test
    fun preferencesThenFilesDirAreChecked() {
        sdkPrefs.edit().putString("cc_state", "1").commit()
        filesDirFile.writeText("1")
        app.onCreate()
        assertFalse(sdkPrefs.contains("cc_state"))
        assertTrue(filesDirFile.exists())

        // Clearing the flag makes the next start run the reset again, and this time it finds the
        // files-directory copy.
        app.getSharedPreferences("shared_prefs", Context.MODE_PRIVATE).edit().clear().commit()
        app.onCreate()
        assertFalse(filesDirFile.exists())
        assertTrue(resetDone)
    }

    @Test
    fun aPrivacyModeSetAfterAStartWithNoneStays() {
        // A start with no override still sets the flag, so an override written afterwards survives
        // the next start.
        app.onCreate()
        assertTrue(resetDone)
        noBackupFile.writeText("1")
        app.onCreate()
        assertTrue(noBackupFile.exists())
    }
}
