package com.galsato.app

import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.util.logging.Level
import java.util.logging.Logger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @Test
    fun applicationStartsItsWrappersAndTheLauncherIntentOpensMainActivity() {
        // undeliverable RxJava errors go to the app's handler
        RxJavaPlugins.getErrorHandler()!!.accept(UndeliverableException(IllegalStateException("late BLE error")))
        // the manifest is not debuggable, so the chat SDK logs nothing
        assertEquals(Level.OFF, Logger.getLogger("com.salesforce.android.smi").level)

        val main = launchMain()
        assertEquals(Lifecycle.State.RESUMED, main.get().lifecycle.currentState)
        assertEquals(MainActivity::class.java, main.get().javaClass)
    }
}
