/*
 * Stateless zero-argument callback whose invoke only returns Unit; it has no fields besides the
 * shared instance.
 */
package app.browser.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpUnitAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * The single instance, created in the static block, so callers need not allocate their own.
     */
    public static final NoOpUnitAction INSTANCE;

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    public NoOpUnitAction() {
        super(0);
    }

    static {
        INSTANCE = new NoOpUnitAction();
    }
}
