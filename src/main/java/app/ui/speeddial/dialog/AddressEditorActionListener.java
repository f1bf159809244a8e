/*
 * Handles the "next" keyboard action of the address field in AddSpeedDialDialog: hides the soft
 * keyboard, then moves focus to the dialog's OK button 500 ms later.
 */
package app.ui.speeddial.dialog;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ids.ViewIds;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * On the "next" action of the address field, hides the keyboard and focuses the OK button after a delay.
 */
public final class AddressEditorActionListener implements TextView.OnEditorActionListener
{

    public final AddSpeedDialDialog dialog;

    public AddressEditorActionListener(AddSpeedDialDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean result = false;
        // 5 is EditorInfo.IME_ACTION_NEXT; any other action returns false and leaves handling to
        // the framework.
        if (actionId == 5)
        {
            Intrinsics.checkNotNullExpressionValue(v, "v");
            // Throws NullPointerException if the framework passes a null view.
            ViewUtils.hideKeyboard((View) v);
            (new Handler()).postDelayed((Runnable)
                    (new Runnable()
                    {
                        @Override
                        public final void run()
                        {
                            // Looked up at run time rather than captured, so a dialog whose layout
                            // has no btnOk fails only when the delayed task runs.
                            View btnOk = dialog.findViewById(ViewIds.btnOk);
                            ((Button) btnOk).requestFocus();
                        }
                    }),
                    500L);
            // Returning true marks the action consumed, so the framework does not also apply its
            // own focus move.
            result = true;
        }

        return result;
    }
}
