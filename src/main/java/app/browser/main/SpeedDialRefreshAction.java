package app.browser.main;

import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

/**
 * This no-argument action moves focus back to the fragment's speed dial view through the handler.
 */
public final class SpeedDialRefreshAction extends n.s.c.i_2 implements n.s.b.a_2 {
    public final NavigationEventHandler handler;

    @Override
    public final Object invoke() {
        ((SpeedDialView) handler.fragment._$_findCachedViewById(ViewIds.flSpeedDial))
            .requestFocusOnView();
        return n.n_2.a;
    }

    public SpeedDialRefreshAction(NavigationEventHandler handler) {
        super(0);
        this.handler = handler;
    }
}
