/*
 * Passes a click on an edit-item row to the adapter's lambda callback with the row's
 * EditSpeedDialItem; the clicked view and the position are not used.
 */
package app.ui.speeddial.adapter;

import android.view.View;

import app.data.entity.EditSpeedDialItem;

public final class SecondaryClickListener implements View.OnClickListener {
    public final EditSpeedDialItem $item;
    public final EditItemAdapter.EditItemHolder $receiver;

    @Override
    public final void onClick(View view) {
        this.$receiver.adapter.lambda.invoke($item);
    }

    public SecondaryClickListener(EditSpeedDialItem item, EditItemAdapter.EditItemHolder viewHolder) {
        this.$item = item;
        this.$receiver = viewHolder;
    }
}
