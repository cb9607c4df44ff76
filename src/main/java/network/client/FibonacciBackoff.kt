/*
 * Counts retry attempts and turns the count into a delay of Fibonacci-many seconds, capped at
 * ceiling and never under one second. nextAttempt returns the count before incrementing it, and
 * reset returns this for chaining.
 */
package network.client

import util.FibonacciUtils

public data class FibonacciBackoff(private val maxRetry: Int = 5, private val ceiling: Int = 5) {
    public companion object { }

    private var retryCount: Int = 0

    private fun cappedAttempts(): Int {
        return if (retryCount >= ceiling) ceiling else retryCount
    }

    public fun delayMillis(): Long {
        // With ceiling 5 and retryCount 7, the lookup uses fibonacci(5). Any zero result is still
        // raised to 1000 ms.
        return (FibonacciUtils.fibonacci(cappedAttempts()) * 1000L).coerceAtLeast(1000L)
    }

    public fun nextAttempt(): Int {
        return retryCount++
    }

    public fun reset(): FibonacciBackoff {
        retryCount = 0
        return this
    }

    public fun hasAttemptsLeft(): Boolean {
        // A maxRetry of -1 allows unlimited attempts
        return maxRetry == -1 || retryCount < maxRetry
    }
}
