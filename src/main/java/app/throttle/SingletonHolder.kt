package app.throttle

/**
 * Holds one instance built on first use from the argument of that first call; later calls return
 * it whatever their argument. Thread-safe: the creator runs at most once (double-checked lock),
 * and is dropped afterwards. Meant as the base of a companion object, e.g.
 * `companion object : SingletonHolder<Foo, Context>(::Foo)`.
 */
open class SingletonHolder<T, A>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T {
        instance?.let { return it }
        return synchronized(this) {
            instance ?: creator!!(arg).also {
                instance = it
                creator = null
            }
        }
    }
}
