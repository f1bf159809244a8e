package app.pool;

import android.util.Log;

import androidx.core.util.Pools.Pool;
import androidx.core.util.Pools.SimplePool;

import java.util.List;

/**
 * Creates {@link Pool} pools that build new instances on demand.
 */
public final class Pools {
    /**
     * Stateless, so one shared instance serves every element type through the unchecked cast in
     * createPool.
     */
    public static final Resetter<Object> NO_OP_RESETTER = new Resetter<Object>() {
        @Override
        public void reset(Object object) {
            // do nothing.
        }
    };

    /**
     * Creates instances of an object to be managed in a pool.
     *
     * @param <T> The type of the created instances.
     */
    public interface Factory<T> {
        /**
         * Called only when the backing pool yields null.
         */
        T create();
    }

    /**
     * Resets an object before it is returned to a pool.
     *
     * @param <T> The type of the pooled instances.
     */
    public interface Resetter<T> {
        /**
         * Runs on every release, before the instance is offered back to the backing pool.
         */
        void reset(T object);
    }

    /**
     * An object that tracks whether it currently sits in a pool.
     */
    public interface Poolable {
        /**
         * Returns the holder of this instance's pool state.
         *
         * <p>Its flag is cleared when the object is taken from the pool and set when it is
         * released back into it.</p>
         */
        PoolStateHolder getPoolState();
    }

    /**
     * Returns a pool backed by a {@link SimplePool} of the given size that creates instances using
     * the given {@link Factory} and does not reset released instances.
     *
     * @param <T>     The type of data to be pooled.
     * @param size    The size of the backing pool.
     * @param factory The factory to use to create new instances when there are no more instances
     *                available.
     */
    public static <T extends Poolable> Pool<T> createPool(int size, Factory<T> factory) {
        SimplePool<T> pool = new SimplePool<>(size);
        @SuppressWarnings("unchecked")
        Resetter<T> resetter = (Resetter<T>) (Resetter<?>) NO_OP_RESETTER;
        // Released instances keep their contents; only their pool flag changes on release.
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * Returns a pool of lists backed by a {@link SimplePool} of size 20.
     */
    public static <T> Pool<List<T>> createListPool() {
        return createPool(new SimplePool(20), new ListFactory(), new ListResetter());
    }

    /**
     * Returns a pool wrapping the given one that creates instances using the given
     * {@link Factory} when the wrapped pool is empty and resets released instances with the
     * given {@link Resetter}.
     *
     * @param <T>      The type of data to be pooled.
     * @param pool     The backing pool.
     * @param factory  The factory to use to create new instances when there are no more instances
     *                 available.
     * @param resetter The resetter to use to reset instances before they are returned to the pool.
     */
    public static <T> Pool<T> createPool(
            Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
        return new FactoryPool<>(pool, factory, resetter);
    }

    /**
     * Acquires from the backing pool first and falls back to the factory whenever that pool yields
     * null.
     */
    public static final class FactoryPool<T> implements Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pool<T> pool;

        public FactoryPool(Pool<T> pool, Factory<T> factory,
                           Resetter<T> resetter) {
            this.pool = pool;
            this.factory = factory;
            this.resetter = resetter;
        }

        @Override
        public T acquire() {
            T result = pool.acquire();
            if (result == null) {
                result = factory.create();
                // Checked first so the message string is built only when VERBOSE logging is
                // enabled for this tag.
                if (Log.isLoggable(TAG, Log.VERBOSE)) {
                    Log.v(TAG, "Created new " + result.getClass());
                }
            }
            // Cleared on every acquire, including instances the factory has just built.
            if (result instanceof Poolable) {
                ((PoolStateHolder.PoolState) ((Poolable) result).getPoolState()).inPool = false;
            }
            return result;
        }

        @Override
        public boolean release(T instance) {
            if (instance instanceof Poolable) {
                ((PoolStateHolder.PoolState) ((Poolable) instance).getPoolState()).inPool = true;
            }
            // Reset runs before the offer, so the instance is reset even if the backing pool
            // refuses it. That refusal is returned to the caller unchanged.
            resetter.reset(instance);
            return pool.release(instance);
        }
    }

    /**
     * Thirteen characters, within the 23-character tag limit android.util.Log enforces on older
     * releases.
     */
    private static final String TAG = "FactoryPools";
}
