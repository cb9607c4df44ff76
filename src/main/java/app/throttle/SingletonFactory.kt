package app.throttle

/**
 * A [SingletonHolder] that also names itself: `Foo.FACTORY.getInstance(arg)` for a companion
 * declared as `companion object : SingletonFactory<Foo, A>(::Foo)`.
 */
open class SingletonFactory<T, A>(creator: (A) -> T) : SingletonHolder<T, A>(creator) {
    val FACTORY: SingletonFactory<T, A>
        get() = this
}
