package rx.signal;

/** The item a click observable emits for each click. */
public enum Signal {
    INSTANCE
}
