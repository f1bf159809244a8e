/*
 * Each create call returns a new, separate ArrayList, so no two pooled lists share storage.
 */
package app.pool;

import java.util.ArrayList;
import java.util.List;

/** Creates the empty lists of {@link Pools#createListPool()}. */
public final class ListFactory<T> implements Pools.Factory<List<T>> {
    @Override
    public List<T> create() {
        return new ArrayList<>();
    }
}
