package app.browser.main;

import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.custom.NavigationView;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

public final class SpeedDialAndNavResetAction extends n.s.c.i_2 implements n.s.b.a_2 {
    public final SearchObserver observer;

    @Override
    public final Object invoke() {
        ((SpeedDialView) observer.fragment._$_findCachedViewById(ViewIds.flSpeedDial)).requestFocusOnView();
        NavigationView.requestUrlFocusDefault(
            (NavigationView) observer.fragment._$_findCachedViewById(ViewIds.navigationBar),
            false,
            1
        );
        return n.n_2.a;
    }

    public SpeedDialAndNavResetAction(SearchObserver observer) {
        super(0);
        this.observer = observer;
    }
}
