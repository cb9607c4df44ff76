package app.throttle

/**
 * Keeps one value built from an argument and builds a new one when [valueComparator] says the
 * cached value does not fit the new argument (it is also asked when nothing is cached yet, with
 * null). Thread-safe: calls are serialized on the factory.
 */
open class ThrottledFactory<T, A>(
    private val creator: (A) -> T,
    private val valueComparator: (cachedValue: T?, newArg: A) -> Boolean,
) {
    private var cached: T? = null

    @Synchronized
    fun get(arg: A): T {
        val current = cached
        if (current != null && !valueComparator(current, arg)) {
            return current
        }
        return creator(arg).also { cached = it }
    }
}
