package app.browser.main;

/**
 * Another shared do-nothing action, behaving exactly like NoOpAction.
 */
public final class NoOpUnitAction extends n.s.c.i_2 implements n.s.b.a_2 {
    public static final NoOpUnitAction INSTANCE;

    @Override
    public final Object invoke() {
        return n.n_2.a;
    }

    public NoOpUnitAction() {
        super(0);
    }

    static {
        INSTANCE = new NoOpUnitAction();
    }
}
