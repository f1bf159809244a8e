/*
 * Handles focus changes on a speed-dial row in a fixed order. It clears the selected state of the
 * row's tvNameTitle text, then reports the dial, its adapter position and the focus flag to the
 * adapter's lambdaFocus callback. Last, it passes the flag, the adapter's activity and the view to
 * ViewUtils.handleFocusChange.
 */
package app.ui.speeddial.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.obritra.vsmartbrowser.R;
import app.data.entity.SpeedDial;
import app.ui.speeddial.dialog.SpeedDialScrollLambda;
import util.ViewUtils;

/**
 * Runs on both focus gain and loss. The focused flag is passed through unchanged with the item and
 * the adapter position.
 */
public final class ActionFocusListener implements View.OnFocusChangeListener {
    public final SpeedDial $item;
    public final SpeedDialAdapter.SpeedDialHolder $receiver;

    @Override
    public final void onFocusChange(View view, boolean focused) {
        // The title view and the adapter position are both read from the holder when focus
        // changes, not when the listener was built, so they reflect the row as it is at that
        // moment.
        TextView tvNameTitle = (TextView)this.$receiver.rowView.findViewById(R.id.tvNameTitle);
        Intrinsics.checkNotNullExpressionValue(tvNameTitle, "view.tvNameTitle");
        tvNameTitle.setSelected(false);
        ((SpeedDialScrollLambda) this.$receiver.adapter.lambdaFocus).invoke($item, $receiver.getAdapterPosition(), focused);
        Activity activity = this.$receiver.adapter.getActivity();
        Intrinsics.checkNotNullExpressionValue(view,"v");
        ViewUtils.handleFocusChange(focused, activity, view);
    }

    public ActionFocusListener(SpeedDial speedDial, SpeedDialAdapter.SpeedDialHolder viewHolder) {
        this.$item = speedDial;
        this.$receiver = viewHolder;
    }
}
