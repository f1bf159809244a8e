/*
 * Closes the bookmark dialog when Cancel is clicked, without reading the fields or calling
 * onClickOk.
 */
package app.bookmark.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final BookmarkDialog dialog;

    public CancelClickListener(BookmarkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }
}
