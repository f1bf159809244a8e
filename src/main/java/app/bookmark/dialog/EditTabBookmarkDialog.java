/*
 * Shows a two-option menu for a bookmark: edit and remove. Each option is an
 * ItemDialogEditSpeedDial whose inner button gets its label here. Both buttons use the
 * DialogButtonListener type with this dialog, told apart by code 0 for edit and 1 for remove.
 * onEdit and onDelete are public fields, so code outside this class can reach them through the
 * dialog.
 */
package app.bookmark.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;

import app.ids.ViewIds;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.speeddial.ItemDialogEditSpeedDial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import unnamed.DialogButtonListener;

public final class EditTabBookmarkDialog extends Dialog {
    public final Function0<Unit> onDelete;
    public final Function0<Unit> onEdit;

    public EditTabBookmarkDialog(Context context, Function0<Unit> onEdit, Function0<Unit> onDelete) {
        super(context);
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        setCancelable(true);
        // The layout must be set before the lookups below, which search inside it.
        setContentView((int) R.layout.edit_tab_bookmark_dialog);
        // Both options contain a child with the same tvItemEdit id, so each lookup goes through
        // its own option view first.
        Button button = (Button) ((ItemDialogEditSpeedDial) findViewById(ViewIds.btnEditBookMark)).findViewById(ViewIds.tvItemEdit);
        button.setText(getContext().getString(R.string.edit_bookmark));
        button = (Button) ((ItemDialogEditSpeedDial) findViewById(ViewIds.btnRemoveBookmark)).findViewById(ViewIds.tvItemEdit);
        button.setText(getContext().getString(R.string.remove_bookmark));
        ((Button) ((ItemDialogEditSpeedDial) findViewById(ViewIds.btnEditBookMark)).findViewById(ViewIds.tvItemEdit)).setOnClickListener(new DialogButtonListener(0, this));
        ((Button) ((ItemDialogEditSpeedDial) findViewById(ViewIds.btnRemoveBookmark)).findViewById(ViewIds.tvItemEdit)).setOnClickListener(new DialogButtonListener(1, this));
    }
}
