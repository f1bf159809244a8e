package app.ui.speeddial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.ids.ViewIds;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.speeddial.ItemDialogEditSpeedDial;

import n.n_2;
import n.s.b.a_2;
import n.s.c.h;

/** Dialog with the move, edit and delete options of a speed dial. */
public final class EditSpeedDialDialog extends Dialog
{
    /**
     * Held for OptionButtonListener; none of the callbacks is called in this class itself.
     */
    public final a_2<n_2> onMove;
    public final a_2<n_2> onEdit;
    public final a_2<n_2> onDelete;

    /**
     * Standard dialog constructor
     */
    public EditSpeedDialDialog(Context context, a_2<n_2> onMove, a_2<n_2> onEdit, a_2<n_2> onDeleted)
    {
        super(context);
        if (context == null)
        {
            h.a("context");
            throw null;
        }
        if (onMove == null)
        {
            h.a("onMove");
            throw null;
        }
        if (onEdit == null)
        {
            h.a("onEdit");
            throw null;
        }
        if (onDeleted == null)
        {
            h.a("onDelete");
            throw null;
        }
        this.onMove = onMove;
        this.onEdit = onEdit;
        this.onDelete = onDeleted;
        setCancelable(true);
        // Must come before the lookups. Each option row holds its button under the same id,
        // tvItemEdit.
        setContentView(R.layout.partial_dialog_edit_speed_dial);
        View tvMove = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvMove);
        h.a(tvMove, "tvMove");
        Button tvMoveButton = (Button) tvMove.findViewById(ViewIds.tvItemEdit);
        h.a(tvMoveButton, "tvMove.tvItemEdit");
        tvMoveButton.setText(getContext().getString(R.string.title_move));
        View tvEdit = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvEdit);
        h.a(tvEdit, "tvEdit");
        Button tvEditButton = (Button) tvEdit.findViewById(ViewIds.tvItemEdit);
        h.a(tvEditButton, "tvEdit.tvItemEdit");
        tvEditButton.setText(getContext().getString(R.string.title_edit));
        View tvDelete = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvDelete);
        h.a(tvDelete, "tvDelete");
        Button tvDeleteButton = (Button) tvDelete.findViewById(ViewIds.tvItemEdit);
        h.a(tvDeleteButton, "tvDelete.tvItemEdit");
        tvDeleteButton.setText(getContext().getString(R.string.title_delete));
        // Each row's button gets OptionButtonListener with its own index: 0 for move, 1 for edit,
        // 2 for delete. Reordering these changes which index a row passes.
        View tvMoveButtonInterface = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvMove);
        h.a(tvMoveButtonInterface, "tvMove");
        ((Button) tvMoveButtonInterface.findViewById(ViewIds.tvItemEdit)).setOnClickListener(new OptionButtonListener(0, this));
        View tvEditButtonInterface = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvEdit);
        h.a(tvEditButtonInterface, "tvEdit");
        ((Button) tvEditButtonInterface.findViewById(ViewIds.tvItemEdit)).setOnClickListener(new OptionButtonListener(1, this));
        View tvDeleteButtonInterface = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvDelete);
        h.a(tvDeleteButtonInterface, "tvDelete");
        ((Button) tvDeleteButtonInterface.findViewById(ViewIds.tvItemEdit)).setOnClickListener(new OptionButtonListener(2, this));
    }
}
