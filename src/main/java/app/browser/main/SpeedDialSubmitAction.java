package app.browser.main;

import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import java.util.List;

/**
 * Like SpeedDialUpdateAction, but the speed dial receives a wrapper that invokes callback. A null
 * list throws before loading.
 */
public final class SpeedDialSubmitAction extends n.s.c.i_2 implements n.s.b.b {
    public final MainFragment fragment;

    public final n.s.b.a_2 callback;

    @Override
    public final Object a(final Object p1) {
        List list = (List) p1;
        if (list == null) {
            n.s.c.h.a("it");
            throw null;
        }
        ((SpeedDialView) fragment._$_findCachedViewById(ViewIds.flSpeedDial))
            .loadSpeedDials(list, new ForwardInvokeAction(this));
        return n.n_2.a;
    }

    public SpeedDialSubmitAction(MainFragment fragment, n.s.b.a_2 callback) {
        super(1);
        this.fragment = fragment;
        this.callback = callback;
    }
}
