/*
 * Zero-argument action that gives focus back to the speed dial view, finding it through the
 * fragment held by a NavigationEventHandler; it keeps no state of its own.
 */
package app.browser.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

public final class SpeedDialRefreshAction extends Lambda<Unit> implements Function0<Unit> {
    public final NavigationEventHandler handler;

    @Override
    public final Unit invoke() {
        ((SpeedDialView) handler.fragment._$_findCachedViewById(ViewIds.flSpeedDial))
            .requestFocusOnView();
        return Unit.INSTANCE;
    }

    public SpeedDialRefreshAction(NavigationEventHandler handler) {
        super(0);
        this.handler = handler;
    }
}
