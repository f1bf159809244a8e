/*
 * Handles focus changes on a tab card. It marks the card's title selected while the card has focus
 * and clears it when focus leaves. It then passes the flag, the context captured at bind time and
 * the focused view to ViewUtils.applyFocus.
 */
package app.tab.ui;

import common.ui.view.util.ViewUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ids.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class TabFocusListener implements View.OnFocusChangeListener {

    public final TabHolder tabHolder;
    public final Context context;

    public TabFocusListener(TabHolder tabHolder, Context context) {
        this.tabHolder = tabHolder;
        this.context = context;
    }

    @Override
    public final void onFocusChange(View view, boolean focus) {
        View itemView = tabHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView textView = (TextView) itemView.findViewById(ViewIds.tvTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitle");
        textView.setSelected(focus);
        ViewUtils.applyFocus(focus, context, view);
    }

}
