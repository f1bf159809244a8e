/*
 * Handles the keyboard action on the address field. On the Next action it hides the keyboard and,
 * 500 ms later, moves focus to the OK button. Any other action returns false and falls to the
 * default handling.
 */
package app.bookmark.dialog;

import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.ids.ViewIds;
import app.util.Extensions;

public final class ConfirmEditorListener implements TextView.OnEditorActionListener {
    public final BookmarkDialog dialog;

    public ConfirmEditorListener(BookmarkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 5 is EditorInfo.IME_ACTION_NEXT
        if (actionId != 5) {
            return false;
        }
        Extensions.hideKeyboard((View) v);
        // Handler() binds to the looper of the calling thread, which is the UI thread inside an
        // editor callback, so the focus request also runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                ((Button) ConfirmEditorListener.this.dialog.findViewById(ViewIds.btnOk)).requestFocus();
            }
        }, 500L);
        // Returning true consumes the Next action, so the default focus move does not also happen.
        return true;
    }
}
