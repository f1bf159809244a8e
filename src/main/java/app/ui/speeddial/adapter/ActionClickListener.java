package app.ui.speeddial.adapter;

import android.view.View;

import app.data.entity.SpeedDial;

/**
 * Unlike the other click listeners, this one passes the adapter position to onItemClick with the
 * dial.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final SpeedDial $item;
    public final SpeedDialAdapter.SpeedDialHolder $receiver;

    @Override
    public final void onClick(View view) {
        this.$receiver.adapter.lambdaMove.invoke($item, $receiver.getAdapterPosition());
    }

    public ActionClickListener(SpeedDial speedDial, SpeedDialAdapter.SpeedDialHolder viewHolder) {
        this.$item = speedDial;
        this.$receiver = viewHolder;
    }
}
