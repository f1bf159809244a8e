/*
 * Click action that takes a View, closes the dialog and then finishes MainActivity with
 * finishAfterTransition, so any exit transition set on the activity still plays.
 */
package app.browser.main;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.obritra.vsmartbrowser.ui.main.MainActivity;

public final class DismissAndExitAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public final Unit invoke(final View p1) {
        // A null view fails the Kotlin non-null check and throws before the dialog or activity is
        // touched.
        if ((View) p1 == null) {
            Intrinsics.checkNotNullParameter(p1, "it");
            throw null;
        }
        dialog.dismiss();
        activity.finishAfterTransition();
        return Unit.INSTANCE;
    }

    public DismissAndExitAction(MainActivity activity, Dialog dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }
}
