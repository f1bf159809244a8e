/*
 * Passes a click on a DoneItem row to the adapter's lambdaEditAction callback with the row's item;
 * the clicked view and the position are not used.
 */
package app.ui.speeddial.adapter;

import android.view.View;

import app.data.entity.DoneItem;

public final class ItemClickListener implements View.OnClickListener {
    public final DoneItem $item;
    public final DoneItemAdapter.DoneItemHolder $receiver;

    @Override
    public final void onClick(View view) {
        this.$receiver.adapter.lambdaEditAction.invoke($item);
    }

    public ItemClickListener(DoneItem item, DoneItemAdapter.DoneItemHolder viewHolder) {
        this.$item = item;
        this.$receiver = viewHolder;
    }
}
