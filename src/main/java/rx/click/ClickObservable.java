package rx.click;

import android.os.Looper;
import android.view.View;

import l.a.b;

import rx.signal.Signal;

public final class ClickObservable extends l.a.a_2<Object> {
    public final View view;

    public ClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void b(b<? super Object> observer) {
        // Subscribing off the main thread delivers an error to the observer and attaches no
        // listener.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.a(new IllegalStateException("Expected to be called on the main thread but was "
                    + Thread.currentThread().getName()));
            return;
        }

        ClickListener listener = new ClickListener(view, observer);
        // Handed to the observer before registration, so it can be disposed before any click
        // arrives.
        observer.a(listener);
        // Replaces any click listener already set on the view.
        view.setOnClickListener(listener);
    }

    public static final class ClickListener extends l.a.d.a_2 implements View.OnClickListener {

        public final View view;
        public final b<? super Object> observer;

        public ClickListener(View view, b<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onClick(View view) {
            // Only emit while the listener has not been disposed
            if (!e.get()) {
                observer.a(Signal.INSTANCE);
            }
        }
    }
}
