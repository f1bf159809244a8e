package app.download;

import j.k.n_2;
import j.k.s;
import j.k.t;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observer gets a value only if one was set since the last delivery, so each value is delivered
 * at most once.
 */
public final class SingleLiveEvent<T> extends s<T> {
    public AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void a(n_2 owner, final t<? super T> observer) {
        // Only one wrapper can consume the pending flag, so with several observers only the first
        // one notified sees each value.
        if (a()) {
            Object[] args = new Object[0];
            p.a.a_2.c.c("Multiple observers registered but only one will be notified of changes.", args);
        }

        super.a(owner, new t<T>() {
            @Override
            public final void a(T value) {
                // only deliver a value that was set and not yet consumed
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.a(value);
                }
            }
        });
    }

    @Override
    public void b(T value) {
        // The flag is set before the value so the wrapper finds it when notified.
        this.pending.set(true);
        super.b(value);
    }
}
