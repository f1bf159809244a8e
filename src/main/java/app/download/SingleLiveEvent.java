/*
 * A MutableLiveData that delivers each set value once. setValue raises the pending flag, and the
 * wrapping observer added in observe lowers it with compareAndSet. Only the first wrapped observer
 * to run receives the value, and an observer that subscribes again later gets no replay.
 */
package app.download;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import timber.log.Timber;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SingleLiveEvent<T> extends MutableLiveData<T> {
    public AtomicBoolean pending = new AtomicBoolean(false);

    @Override
    public void observe(LifecycleOwner owner, final Observer<? super T> observer) {
        // This is only a warning, and the extra observer is still registered.
        if (hasActiveObservers()) {
            Object[] args = new Object[0];
            Timber.w("Multiple observers registered but only one will be notified of changes.", args);
        }

        super.observe(owner, new Observer<T>() {
            @Override
            public final void onChanged(T value) {
                // only deliver a value that was set and not yet consumed
                if (SingleLiveEvent.this.pending.compareAndSet(true, false)) {
                    observer.onChanged(value);
                }
            }
        });
    }

    @Override
    public void setValue(T value) {
        this.pending.set(true);
        super.setValue(value);
    }
}
