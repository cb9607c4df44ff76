package util

/**
 * Fibonacci numbers for back-off delays.
 */
object FibonacciUtils {
    /** fibonacci(0) = 0, fibonacci(1) = 1, fibonacci(n) = fibonacci(n-1) + fibonacci(n-2); 0 for n < 0. */
    fun fibonacci(n: Int): Long {
        var previous = 0L
        var current = 1L
        if (n <= 0) return 0L
        repeat(n - 1) {
            val next = previous + current
            previous = current
            current = next
        }
        return current
    }
}
