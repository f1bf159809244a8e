package app.browser.main;

import android.app.Dialog;
import android.view.View;

import com.obritra.vsmartbrowser.ui.main.MainActivity;

/**
 * This click action dismisses the dialog first and then finishes the activity with its exit
 * transition. A null view throws before either happens.
 */
public final class DismissAndExitAction extends n.s.c.i_2 implements n.s.b.b {
    public final MainActivity activity;
    public final Dialog dialog;

    @Override
    public final Object a(final Object p1) {
        if ((View) p1 == null) {
            n.s.c.h.a("it");
            throw null;
        }
        dialog.dismiss();
        activity.finishAfterTransition();
        return n.n_2.a;
    }

    public DismissAndExitAction(MainActivity activity, Dialog dialog) {
        super(1);
        this.activity = activity;
        this.dialog = dialog;
    }
}
