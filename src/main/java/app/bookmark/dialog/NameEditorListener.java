/*
 * Moves focus from the name field to the address field's EditText when the keyboard's Next action
 * fires, and returns true to consume it. Any other action returns false and is left to the default
 * handling.
 */
package app.bookmark.dialog;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import app.ids.ViewIds;

public final class NameEditorListener implements TextView.OnEditorActionListener {
    public final BookmarkDialog dialog;

    public NameEditorListener(BookmarkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // 5 is EditorInfo.IME_ACTION_NEXT
        if (actionId != 5) {
            return false;
        }
        ((EditText) this.dialog.findViewById(ViewIds.tvAddress).findViewById(ViewIds.tvContent)).requestFocus();
        return true;
    }
}
