/*
 * Shared do-nothing zero-argument callback; SpeedDialUpdateAction passes it to loadSpeedDials when
 * nothing should run afterwards.
 */
package app.browser.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda<Unit> implements Function0<Unit> {
    /**
     * Built once in the static block and reused by callers.
     */
    public static final NoOpAction INSTANCE;

    public NoOpAction() {
        super(0);
    }

    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }

    static {
        INSTANCE = new NoOpAction();
    }
}
