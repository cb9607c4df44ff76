package app.chat.extensions

import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Creates and returns an empty string
 */
fun String.Companion.emptyString() = ""

/**
 * Returns the capitalized initials out of a string separated by a space
 */
fun String.initials(): String {
    // Multi-word names keep only the first and last word, so "ada byron king" gives "AK" and "ada"
    // gives "A".
    val names = trim().split(" ")
    val first = if (names.isNotEmpty()) names.first().firstOrNull()?.uppercase() ?: "" else ""
    val last = if (names.count() > 1) names.last().first().uppercase() else ""
    return first + last
}

/**
 * Runs [block] and then suspends until at least [interval] milliseconds have passed since it started
 */
suspend fun <T> minimumWait (interval: Long, block: suspend () -> T): T {
    val start = Date().time
    val result = block()
    // Waits only for the remainder, e.g. interval 500 and a block taking 120 ms gives a 380 ms
    // delay. The clamp means a slow block adds no delay and a clock jump never waits longer than
    // interval.
    val delayTime = (interval - (Date().time - start)).coerceIn(0, interval)
    delay(delayTime)
    return result
}

/***
 *  Collects Values from a flow asynchronously converting them to a MutableStateFlow<T>
 **/
fun <T> Flow<T>.mutableStateIn(scope: CoroutineScope, initialValue: T): MutableStateFlow<T> {
    val stateFlow = MutableStateFlow(initialValue)
    scope.launch {
        // The MutableStateFlow serves as the collector, so upstream values are written into it for
        // as long as scope stays active.
        this@mutableStateIn.collect(stateFlow)
    }
    return stateFlow
}
