package app.browser.main;

/**
 * Shared zero-argument action that does nothing; callers use INSTANCE.
 */
public final class NoOpAction extends n.s.c.i_2 implements n.s.b.a_2 {
    public static final NoOpAction INSTANCE;

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return n.n_2.a;
    }

    static {
        INSTANCE = new NoOpAction();
    }
}
