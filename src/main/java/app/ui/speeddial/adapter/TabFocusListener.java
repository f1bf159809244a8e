/*
 * Handles focus changes on an add-item row in a fixed order. It clears the selected state of the
 * row's tvDefault text, then reports the item, its adapter position and the focus flag to the
 * adapter's lambdaFocus callback. Last, it passes the flag, the adapter's activity and the view to
 * ViewUtils.handleFocusChange.
 */
package app.ui.speeddial.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import com.obritra.vsmartbrowser.R;
import app.data.entity.AddSpeedDialItem;
import app.ui.speeddial.dialog.SpeedDialScrollLambda;
import util.ViewUtils;

/**
 * Runs on both focus gain and loss. The focused flag is passed through unchanged together with the
 * item and the adapter position.
 */
public final class TabFocusListener implements View.OnFocusChangeListener {
    public final AddSpeedDialItem $item;
    public final AddItemAdapter.AddItemHolder viewHolder;

    @Override
    public final void onFocusChange(View view, boolean focused) {
        // The text view and the adapter position are both read from the holder when focus changes,
        // not when the listener was built, so they reflect the row as it is at that moment.
        TextView tvDefault = (TextView)this.viewHolder.rowView.findViewById(R.id.tvDefault);
        Intrinsics.checkNotNullExpressionValue(tvDefault, "view.tvDefault");
        tvDefault.setSelected(false);
        ((SpeedDialScrollLambda) this.viewHolder.adapter.lambdaFocus).invoke($item, viewHolder.getAdapterPosition(), focused);
        Activity activity = this.viewHolder.adapter.getActivity();
        Intrinsics.checkNotNullExpressionValue(view,"v");
        ViewUtils.handleFocusChange(focused, activity, view);
    }

    public TabFocusListener(AddSpeedDialItem item, AddItemAdapter.AddItemHolder viewHolder) {
        this.$item = item;
        this.viewHolder = viewHolder;
    }
}
