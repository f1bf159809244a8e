/*
 * Handles the "next" keyboard action of the name field in AddSpeedDialDialog by moving focus
 * straight to the EditText inside the address row.
 */
package app.ui.speeddial.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.ids.ViewIds;

import com.obritra.vsmartbrowser.ui.speeddial.DialogTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Moves the focus to the address field when the name field reports the "next" action.
 */
public final class NameEditorActionListener implements TextView.OnEditorActionListener
{

    public final AddSpeedDialDialog dialog;

    public NameEditorActionListener(AddSpeedDialDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event)
    {
        boolean result = false;
        // 5 is EditorInfo.IME_ACTION_NEXT; other actions return false and fall through to the
        // framework's default handling.
        if (actionId == 5)
        {
            // Looked up through the dialog on every call, so it finds the address row of whichever
            // layout the dialog holds.
            View tvAddress = (DialogTextView) dialog.findViewById(ViewIds.tvAddress);
            Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
            ((EditText) tvAddress.findViewById(ViewIds.tvContent)).requestFocus();
            // Consuming the action stops the framework from also moving focus on its own.
            result = true;
        }

        return result;
    }
}
