/*
 * Shows a dialog for adding or editing one bookmark, with a name field and an address field plus
 * OK and Cancel buttons. Each field is a DialogTextView whose hint label and EditText are found by
 * child id. The constructor wires four listeners that each hold this dialog: Next on the name
 * field moves to the address, Next on the address moves focus to OK, Cancel dismisses, and OK
 * saves. Call setBookmark before showing the dialog to edit an existing bookmark; leaving the
 * bookmark field null makes a save create a new entity.
 */
package app.bookmark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.entity.BookmarkWebPage;
import app.ids.ViewIds;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.speeddial.DialogTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BookmarkDialog extends Dialog {
    /**
     * Stays null until setBookmark runs or a save creates a new entity. SaveClickListener checks
     * it to choose between updating this bookmark and creating a new one.
     */
    public BookmarkWebPage bookmark;
    /**
     * Receives the bookmark to save and a callback that dismisses this dialog. The dialog stays
     * open until the receiver invokes that callback.
     */
    public final Function2<BookmarkWebPage, Function0<Unit>, Unit> onClickOk;

    public BookmarkDialog(Context context, Function2<? super BookmarkWebPage, ? super Function0<Unit>, Unit> onClickOk) {
        super(context);
        // The double cast drops the wildcard bounds so the caller's function fits the exact field
        // type.
        this.onClickOk = (Function2<BookmarkWebPage, Function0<Unit>, Unit>) (Function2) onClickOk;
        setCancelable(true);
        // The content view must be set before the findViewById calls below, which look up views in
        // this layout.
        setContentView((int) R.layout.partial_dialog_add_bookmark);
        // The same hint and content ids are used inside both DialogTextViews, so each lookup
        // starts from its parent field to reach the right child.
        TextView textView = (TextView) ((DialogTextView) findViewById(ViewIds.tvName)).findViewById(ViewIds.tvHint);
        textView.setText(getContext().getText(R.string.title_name));
        EditText editText = (EditText) ((DialogTextView) findViewById(ViewIds.tvName)).findViewById(ViewIds.tvContent);
        editText.setHint(getContext().getText(R.string.bookmarks));
        TextView textView2 = (TextView) ((DialogTextView) findViewById(ViewIds.tvAddress)).findViewById(ViewIds.tvHint);
        textView2.setText(getContext().getText(R.string.title_address));
        editText = (EditText) ((DialogTextView) findViewById(ViewIds.tvAddress)).findViewById(ViewIds.tvContent);
        editText.setHint(getContext().getText(R.string.link_default));
        ((EditText) ((DialogTextView) findViewById(ViewIds.tvName)).findViewById(ViewIds.tvContent)).setOnEditorActionListener(new NameEditorListener(this));
        ((EditText) ((DialogTextView) findViewById(ViewIds.tvAddress)).findViewById(ViewIds.tvContent)).setOnEditorActionListener(new ConfirmEditorListener(this));
        ((Button) findViewById(ViewIds.btnOk)).setOnClickListener(new SaveClickListener(this));
        ((Button) findViewById(ViewIds.btnCancel)).setOnClickListener(new CancelClickListener(this));
    }

    /**
     * Fills the dialog from an existing or new bookmark. isNew only chooses the title text; the
     * name and address fields are always overwritten with the bookmark's title and originalUrl.
     */
    public final void setBookmark(BookmarkWebPage bookmark, boolean isNew) {
        TextView textView;
        this.bookmark = bookmark;
        if (isNew) {
            textView = (TextView) findViewById(ViewIds.tvDialogTitle);
            textView.setText(getContext().getString(R.string.add_new_bookmark));
        } else {
            textView = (TextView) findViewById(ViewIds.tvDialogTitle);
            textView.setText(getContext().getString(R.string.edit_bookmark));
        }
        EditText editText = (EditText) ((DialogTextView) findViewById(ViewIds.tvName)).findViewById(ViewIds.tvContent);
        BookmarkWebPage currentBookmark = this.bookmark;
        editText.setText(currentBookmark.title);
        ((EditText) ((DialogTextView) findViewById(ViewIds.tvAddress)).findViewById(ViewIds.tvContent)).setText(this.bookmark.originalUrl);
        ((Button) findViewById(ViewIds.btnOk)).requestFocus();
    }

    /**
     * Static accessor that SaveClickListener uses; it returns null while no bookmark has been set
     * or created.
     */
    public static final BookmarkWebPage getCurrentBookmark(BookmarkDialog dialog) {
        return dialog.bookmark;
    }
}
