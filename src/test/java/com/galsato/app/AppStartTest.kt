package com.galsato.app

import androidx.lifecycle.Lifecycle
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppStartTest {
    @Test
    fun launcherIntentStartsMainActivity() {
        val main = launchMain()
        assertEquals(Lifecycle.State.RESUMED, main.get().lifecycle.currentState)
    }
}
