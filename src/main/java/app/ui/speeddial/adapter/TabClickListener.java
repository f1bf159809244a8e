/*
 * Passes a click on an add-item row to the adapter's editMoveAction callback with the row's
 * AddSpeedDialItem; the clicked view and the position are not used.
 */
package app.ui.speeddial.adapter;

import android.view.View;

import app.data.entity.AddSpeedDialItem;

public final class TabClickListener implements View.OnClickListener {
    public final AddSpeedDialItem $item;
    public final AddItemAdapter.AddItemHolder $receiver;

    @Override
    public final void onClick(View view) {
        this.$receiver.adapter.editMoveAction.invoke($item);
    }

    public TabClickListener(AddSpeedDialItem item, AddItemAdapter.AddItemHolder viewHolder) {
        this.$item = item;
        this.$receiver = viewHolder;
    }
}
