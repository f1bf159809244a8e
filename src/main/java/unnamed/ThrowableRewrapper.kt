package unnamed

import java.lang.reflect.Constructor

/**
 * Creates a new throwable through the given constructor with [e] as its cause;
 * the variant selects the constructor's parameters. Returns null if creation fails.
 */
class ThrowableRewrapper(val variant: Int, val constructor: Any) : (Throwable) -> Throwable? {
    override fun invoke(e: Throwable): Throwable? {
        // Variants outside 0..3 throw before the constructor is touched.
        if (variant !in 0..3) throw NullPointerException()
        val ctor = constructor as Constructor<*>
        // Any exception from construction or initCause yields null instead of propagating.
        return runCatching {
            when (variant) {
                0 -> (ctor.newInstance(e.message, e) as Throwable)
                1 -> (ctor.newInstance(e) as Throwable)
                2 -> (ctor.newInstance(e.message) as Throwable).apply { initCause(e) }
                else -> (ctor.newInstance() as Throwable).apply { initCause(e) }
            }
        }.getOrNull()
    }
}
