/*
 * Reacts to focus changes on a bookmark row: it clears the selected state of the row's title and
 * runs the focus animation through Extensions.animateFocus. It reaches the adapter's stored
 * context through the holder's adapter field.
 */
package app.tab.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;
import app.util.Extensions;

public final class TabFocusListener implements View.OnFocusChangeListener {
    public final TabAdapter.BookmarkHolder holder;

    public TabFocusListener(TabAdapter.BookmarkHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        TextView tvTitle = (TextView) this.holder.itemView.findViewById(ViewIds.tvTitle);
        // Title selection is cleared on both gaining and losing focus.
        tvTitle.setSelected(false);
        Context context = TabAdapter.getContext(this.holder.adapter);
        Extensions.animateFocus(hasFocus, context, v);
    }
}
