/*
 * Click listener that dismisses the AddSpeedDialDialog it was built with, whatever view was
 * clicked.
 */
package app.ui.speeddial.dialog;

import android.view.View;

/**
 * Dismiss Dialog on Click Listener.
 */
public final class DismissClickListener implements View.OnClickListener
{

    public final AddSpeedDialDialog dialog;

    public DismissClickListener(AddSpeedDialDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it)
    {
        this.dialog.dismiss();
    }
}
