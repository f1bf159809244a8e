package app.ui.speeddial.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import n.s.c.h;

import app.R;
import app.data.entity.DoneItem;
import app.ui.speeddial.dialog.SpeedDialScrollLambda;
import util.ViewUtils;

/**
 * Runs on both focus gain and loss. The focused flag is passed through unchanged together with the
 * item and c().
 */
public final class ItemFocusListener implements View.OnFocusChangeListener {
    public final DoneItem $item;
    public final DoneItemAdapter.DoneItemHolder $receiver;

    @Override
    public final void onFocusChange(View view, boolean focused) {
        TextView tvDefault = (TextView)this.$receiver.rowView.findViewById(R.id.tvDefault);
        h.a(tvDefault, "view.tvDefault");
        // tvDefault is deselected on every focus change before onItemFocus is called.
        tvDefault.setSelected(false);
        ((SpeedDialScrollLambda) this.$receiver.this$0.onItemFocus).a($item, $receiver.c(), focused);
        Activity activity = this.$receiver.this$0.activity;
        h.a(view,"v");
        ViewUtils.handleFocusChange(focused, activity, view);
    }

    public ItemFocusListener(DoneItem item, DoneItemAdapter.DoneItemHolder viewHolder) {
        this.$item = item;
        this.$receiver = viewHolder;
    }
}
