/*
 * inPool is volatile, so a change made on one thread is seen by reads on any other.
 */
package app.pool;

/** Holds the pool state of a {@link Pools.Poolable} object. */
public abstract class PoolStateHolder {

    /** Whether the object currently sits in its pool. */
    public static final class PoolState extends PoolStateHolder {
        public volatile boolean inPool;
    }
}
