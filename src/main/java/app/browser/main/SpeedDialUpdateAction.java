package app.browser.main;

import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import java.util.List;

/**
 * Loads the given list into the speed dial with a do-nothing follow-up action. A null list throws
 * before the view is touched.
 */
public final class SpeedDialUpdateAction extends n.s.c.i_2 implements n.s.b.b {
    public final MainFragment fragment;

    @Override
    public final Object a(final Object p1) {
        List list = (List) p1;
        if (list == null) {
            n.s.c.h.a("it");
            throw null;
        }
        ((SpeedDialView) fragment._$_findCachedViewById(ViewIds.flSpeedDial))
            .loadSpeedDials(list, NoOpAction.INSTANCE);
        return n.n_2.a;
    }

    public SpeedDialUpdateAction(MainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
