/*
 * Zero-argument action for a MainFragment.SearchObserver: it moves focus to the speed dial view,
 * then resets URL focus on the navigation bar, both looked up through the observer's fragment.
 */
package app.browser.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.browser.main.MainFragment.SearchObserver;
import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.custom.NavigationView;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

public final class SpeedDialAndNavResetAction extends Lambda<Unit> implements Function0<Unit> {
    public final SearchObserver observer;

    @Override
    public final Unit invoke() {
        ((SpeedDialView) observer.fragment._$_findCachedViewById(ViewIds.flSpeedDial)).requestFocusOnView();
        // The static helper takes the bar itself as its first argument, followed by false and 1;
        // it runs only after the speed dial has been asked for focus.
        NavigationView.requestUrlFocusDefault(
            (NavigationView) observer.fragment._$_findCachedViewById(ViewIds.navigationBar),
            false,
            1
        );
        return Unit.INSTANCE;
    }

    public SpeedDialAndNavResetAction(SearchObserver observer) {
        super(0);
        this.observer = observer;
    }
}
