/*
 * Click action that takes a View and only dismisses the dialog it was built with, leaving the
 * activity running.
 */
package app.browser.main;

import android.app.Dialog;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda<Unit> implements Function1<View, Unit> {
    public final Dialog dialog;

    @Override
    public final Unit invoke(final View p1) {
        // A null view fails the Kotlin non-null parameter check and throws, so dismiss is never
        // reached.
        if ((View) p1 == null) {
            Intrinsics.checkNotNullParameter(p1, "it");
            throw null;
        }
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
