package app.browser.main;

import android.app.Dialog;
import android.view.View;

/**
 * This click action only dismisses the dialog and leaves the activity open. A null view throws.
 */
public final class DismissDialogAction extends n.s.c.i_2 implements n.s.b.b {
    public final Dialog dialog;

    @Override
    public final Object a(final Object p1) {
        if ((View) p1 == null) {
            n.s.c.h.a("it");
            throw null;
        }
        dialog.dismiss();
        return n.n_2.a;
    }

    public DismissDialogAction(Dialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
