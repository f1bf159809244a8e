package app.ui.speeddial.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import n.s.c.h;

import app.R;
import app.data.entity.SpeedDial;
import app.ui.speeddial.dialog.SpeedDialScrollLambda;
import util.ViewUtils;

/**
 * Runs on both focus gain and loss. The focused flag is passed through unchanged with the item and
 * c().
 */
public final class ActionFocusListener implements View.OnFocusChangeListener {
    public final SpeedDial $item;
    public final SpeedDialAdapter.SpeedDialHolder $receiver;

    @Override
    public final void onFocusChange(View view, boolean focused) {
        TextView tvNameTitle = (TextView)this.$receiver.rowView.findViewById(R.id.tvNameTitle);
        h.a(tvNameTitle, "view.tvNameTitle");
        // This listener clears tvNameTitle, not tvDefault as the other focus listeners do.
        tvNameTitle.setSelected(false);
        ((SpeedDialScrollLambda) this.$receiver.this$0.onItemFocus).a($item, $receiver.c(), focused);
        Activity activity = this.$receiver.this$0.activity;
        h.a(view,"v");
        ViewUtils.handleFocusChange(focused, activity, view);
    }

    public ActionFocusListener(SpeedDial speedDial, SpeedDialAdapter.SpeedDialHolder viewHolder) {
        this.$item = speedDial;
        this.$receiver = viewHolder;
    }
}
