/*
 * clear keeps the list instance, so the pool can hand the same object out again empty.
 */
package app.pool;

import java.util.List;

/** Empties a list before {@link Pools#createListPool()} takes it back. */
public final class ListResetter<T> implements Pools.Resetter<List<T>> {
    @Override
    public void reset(List<T> list) {
        list.clear();
    }
}
