/*
 * Zero-argument callback that runs the callback stored on a SpeedDialSubmitAction, which hands one
 * to loadSpeedDials so its own callback fires when loading calls back.
 */
package app.browser.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ForwardInvokeAction extends Lambda<Unit> implements Function0<Unit> {
    public final SpeedDialSubmitAction submitAction;

    @Override
    public final Unit invoke() {
        submitAction.callback.invoke();
        return Unit.INSTANCE;
    }

    public ForwardInvokeAction(SpeedDialSubmitAction submitAction) {
        super(0);
        this.submitAction = submitAction;
    }
}
