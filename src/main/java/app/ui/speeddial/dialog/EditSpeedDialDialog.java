/*
 * Shows a dialog with three option rows, move, edit and delete, for a speed dial. The constructor
 * rejects null arguments and stores the three callbacks. It inflates the layout and labels each
 * row's tvItemEdit button. It then gives each button an OptionButtonListener built with that row's
 * index and this dialog, so a single listener class serves all three buttons. The callbacks are
 * public final fields, readable by those listeners through the dialog reference.
 */
package app.ui.speeddial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import app.ids.ViewIds;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.speeddial.ItemDialogEditSpeedDial;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import unnamed.OptionButtonListener;

/** Dialog with the move, edit and delete options of a speed dial. */
public final class EditSpeedDialDialog extends Dialog
{
    /**
     * The three callbacks are fixed at construction and cannot be swapped later.
     */
    public final Function0<Unit> onMove;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onDelete;

    /**
     * Standard dialog constructor
     */
    public EditSpeedDialDialog(Context context, Function0<Unit> onMove, Function0<Unit> onEdit, Function0<Unit> onDeleted)
    {
        // The Dialog superclass is constructed before the null checks, so a null context fails
        // here, in the platform constructor, before its own check runs.
        super(context);
        if (context == null)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (onMove == null)
        {
            Intrinsics.checkNotNullParameter(onMove, "onMove");
            throw null;
        }
        if (onEdit == null)
        {
            Intrinsics.checkNotNullParameter(onEdit, "onEdit");
            throw null;
        }
        // The failure message names the parameter "onDelete", matching the field rather than the
        // parameter.
        if (onDeleted == null)
        {
            Intrinsics.checkNotNullParameter(onDeleted, "onDelete");
            throw null;
        }
        this.onMove = onMove;
        this.onEdit = onEdit;
        this.onDelete = onDeleted;
        setCancelable(true);
        // Must precede the lookups below; every row is found by id inside this layout.
        setContentView(R.layout.partial_dialog_edit_speed_dial);
        // Each row is an ItemDialogEditSpeedDial whose inner tvItemEdit Button carries the label;
        // a layout with another view class fails on the cast.
        View tvMove = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvMove);
        Intrinsics.checkNotNullExpressionValue(tvMove, "tvMove");
        Button tvMoveButton = (Button) tvMove.findViewById(ViewIds.tvItemEdit);
        Intrinsics.checkNotNullExpressionValue(tvMoveButton, "tvMove.tvItemEdit");
        tvMoveButton.setText(getContext().getString(R.string.title_move));
        View tvEdit = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvEdit);
        Intrinsics.checkNotNullExpressionValue(tvEdit, "tvEdit");
        Button tvEditButton = (Button) tvEdit.findViewById(ViewIds.tvItemEdit);
        Intrinsics.checkNotNullExpressionValue(tvEditButton, "tvEdit.tvItemEdit");
        tvEditButton.setText(getContext().getString(R.string.title_edit));
        View tvDelete = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvDelete);
        Intrinsics.checkNotNullExpressionValue(tvDelete, "tvDelete");
        Button tvDeleteButton = (Button) tvDelete.findViewById(ViewIds.tvItemEdit);
        Intrinsics.checkNotNullExpressionValue(tvDeleteButton, "tvDelete.tvItemEdit");
        tvDeleteButton.setText(getContext().getString(R.string.title_delete));
        View tvMoveButtonInterface = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvMove);
        Intrinsics.checkNotNullExpressionValue(tvMoveButtonInterface, "tvMove");
        ((Button) tvMoveButtonInterface.findViewById(ViewIds.tvItemEdit)).setOnClickListener(new OptionButtonListener(0, this));
        View tvEditButtonInterface = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvEdit);
        Intrinsics.checkNotNullExpressionValue(tvEditButtonInterface, "tvEdit");
        ((Button) tvEditButtonInterface.findViewById(ViewIds.tvItemEdit)).setOnClickListener(new OptionButtonListener(1, this));
        View tvDeleteButtonInterface = (ItemDialogEditSpeedDial) findViewById(ViewIds.tvDelete);
        Intrinsics.checkNotNullExpressionValue(tvDeleteButtonInterface, "tvDelete");
        ((Button) tvDeleteButtonInterface.findViewById(ViewIds.tvItemEdit)).setOnClickListener(new OptionButtonListener(2, this));
    }
}
