/*
 * Receives a speed dial list and loads it into the fragment's speed dial view with NoOpAction as
 * the completion, so nothing runs after loading; unlike SpeedDialSubmitAction, it carries no
 * callback.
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

public final class SpeedDialUpdateAction extends Lambda<Unit> implements Function1<List, Unit> {
    public final MainFragment fragment;

    @Override
    public final Unit invoke(final List p1) {
        List list = (List) p1;
        // A null list fails the Kotlin non-null check and throws before the view is touched.
        if (list == null) {
            Intrinsics.checkNotNullParameter(p1, "it");
            throw null;
        }
        ((SpeedDialView) fragment._$_findCachedViewById(ViewIds.flSpeedDial))
            .loadSpeedDials(list, NoOpAction.INSTANCE);
        return Unit.INSTANCE;
    }

    public SpeedDialUpdateAction(MainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }
}
