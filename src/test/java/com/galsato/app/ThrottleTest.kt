/*
 * Tests Throttle under runTest's virtual time, where delays pass at once and advanceUntilIdle runs
 * every scheduled coroutine. A trailing throttle runs a call and drops another made within its 100
 * ms window. A leading throttle runs only the last of several rapid calls. execute returns
 * Result.Empty for a call made while an earlier one is still running.
 */
package com.galsato.app

import app.throttle.Throttle
import com.salesforce.android.smi.common.api.Result
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Test

/** The throttles that the chat's navigation and client calls rest on. */
class ThrottleTest {
    @Test
    fun trailingRunsAgainAfterItsWindow() = runTest {
        val runs = mutableListOf<Int>()
        val throttle = Throttle.trailing<Int, Unit>(100) { runs.add(it); Result.Success(Unit) }
        // Call 2 falls inside the window that call 1 opened and is dropped; after advanceUntilIdle
        // the window has passed, so call 3 runs.
        throttle.launch(this, 1)
        throttle.launch(this, 2)
        advanceUntilIdle()
        throttle.launch(this, 3)
        advanceUntilIdle()
        assertEquals(listOf(1, 3), runs)
    }

    @Test
    fun leadingKeepsOnlyTheLastOfRapidCalls() = runTest {
        val runs = mutableListOf<Int>()
        val throttle = Throttle.leading<Int, Unit>(100) { runs.add(it); Result.Success(Unit) }
        // All three launches happen before any of them runs, and only value 3 is carried out.
        throttle.launch(this, 1)
        throttle.launch(this, 2)
        throttle.launch(this, 3)
        advanceUntilIdle()
        assertEquals(listOf(3), runs)
    }

    @Test
    fun executeDropsCallsWhileOneIsPending() = runTest {
        val throttle = Throttle.trailing<Int, Int>(100) { delay(10); Result.Success(it) }
        val first = async { throttle.execute(1) }
        // yield lets the first execute start and suspend in its 10 ms delay, so the second call
        // finds it still pending.
        yield()
        val dropped = throttle.execute(2)
        assertEquals(Result.Success(1), first.await())
        assertEquals(Result.Empty, dropped)
    }
}
