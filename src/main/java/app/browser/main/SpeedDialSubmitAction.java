/*
 * Receives a list of speed dials and loads it into the fragment's speed dial view. Once loading
 * calls back, the stored callback runs through a ForwardInvokeAction that points back to this
 * object, which is why ForwardInvokeAction reads the callback field directly.
 */
package app.browser.main;

import app.ids.ViewIds;
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedDialSubmitAction extends Lambda<Unit> implements Function1<List, Unit> {
    public final MainFragment fragment;

    public final Function0<Unit> callback;

    @Override
    public final Unit invoke(final List p1) {
        List list = (List) p1;
        // A null list fails the Kotlin non-null check and throws, so the view is never loaded with
        // it.
        if (list == null) {
            Intrinsics.checkNotNullParameter(p1, "it");
            throw null;
        }
        ((SpeedDialView) fragment._$_findCachedViewById(ViewIds.flSpeedDial))
            .loadSpeedDials(list, new ForwardInvokeAction(this));
        return Unit.INSTANCE;
    }

    public SpeedDialSubmitAction(MainFragment fragment, Function0<Unit> callback) {
        super(1);
        this.fragment = fragment;
        this.callback = callback;
    }
}
