/*
 * Validates and saves the bookmark dialog's input when OK is clicked. An empty name shows a toast
 * and stops; otherwise an empty address does the same. When both are present, the dialog's
 * bookmark is updated in place, or a new BookmarkWebPage is created and stored on the dialog. That
 * bookmark is then passed to onClickOk together with a callback that dismisses the dialog.
 */
package app.bookmark.dialog;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import app.data.entity.BookmarkWebPage;
import app.ids.ViewIds;
import app.util.Extensions;

import com.obritra.vsmartbrowser.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SaveClickListener implements View.OnClickListener {
    public final BookmarkDialog dialog;

    public SaveClickListener(BookmarkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        View tvName = this.dialog.findViewById(ViewIds.tvName);
        String name = ((EditText) tvName.findViewById(ViewIds.tvContent)).getText().toString();
        View tvAddress = this.dialog.findViewById(ViewIds.tvAddress);
        String address = ((EditText) tvAddress.findViewById(ViewIds.tvContent)).getText().toString();
        Context context;
        String txt;
        // The name is checked before the address, so when both are empty only the empty-title
        // message is shown.
        if (name == null || name.length() == 0) {
            context = this.dialog.getContext();
            txt = this.dialog.getContext().getString(R.string.bookmark_title_empty_msg);
        } else if (address == null || address.length() == 0) {
            context = this.dialog.getContext();
            txt = this.dialog.getContext().getString(R.string.bookmark_address_empty_msg);
        } else {
            if (this.dialog.bookmark != null) {
                // Reads the fields again, giving the same text as name and address above, and
                // overwrites the existing bookmark's title and URL in place.
                BookmarkDialog.getCurrentBookmark(this.dialog).setTitle(((EditText) this.dialog.findViewById(ViewIds.tvName).findViewById(ViewIds.tvContent)).getText().toString());
                BookmarkDialog.getCurrentBookmark(this.dialog).setOriginalUrl(((EditText) this.dialog.findViewById(ViewIds.tvAddress).findViewById(ViewIds.tvContent)).getText().toString());
            } else {
                BookmarkDialog bookmarkDialog = this.dialog;
                // Storing the new entity on the dialog makes getCurrentBookmark return it for the
                // onClickOk call below, and makes a second OK click update it rather than create
                // another.
                BookmarkWebPage webPageEntity = new BookmarkWebPage(0L, address, name, null, null, 0L, false, 0, 249);
                bookmarkDialog.bookmark = webPageEntity;
            }
            BookmarkDialog bookmarkDialog2 = this.dialog;
            // The dialog is not closed here; it closes only if onClickOk invokes this action.
            final class DismissAction extends Lambda implements Function0 {
                DismissAction() {
                    super(0);
                }

                @Override
                public Object invoke() {
                    SaveClickListener.this.dialog.dismiss();
                    return Unit.INSTANCE;
                }
            }
            bookmarkDialog2.onClickOk.invoke(BookmarkDialog.getCurrentBookmark(bookmarkDialog2), new DismissAction());
            return;
        }
        // Reached only when validation fails; exactly one of the two failure branches has set
        // context and txt.
        Extensions.showToast(context, (CharSequence) txt);
    }
}
