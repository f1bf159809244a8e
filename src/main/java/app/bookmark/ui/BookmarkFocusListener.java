/*
 * Handles focus changes on a bookmark row. It clears the title's selected state, then passes the
 * focus flag, the adapter's stored context and the row view to ViewUtils.applyFocus.
 */
package app.bookmark.ui;

import app.ids.ViewIds;
import common.ui.view.util.ViewUtils;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class BookmarkFocusListener implements View.OnFocusChangeListener {

    public final BookmarkAdapter.BookmarkHolder holder;
    // adapter that created the holder; its context is read on each focus change
    public final BookmarkAdapter adapter;

    public BookmarkFocusListener(BookmarkAdapter.BookmarkHolder BookmarkHolder, BookmarkAdapter adapter) {
        this.holder = BookmarkHolder;
        this.adapter = adapter;
    }

    @Override public final void onFocusChange(View view, boolean focus) {
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        TextView textView = (TextView)itemView.findViewById(ViewIds.tvTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitle");
        // The title is deselected both when the row gains focus and when it loses focus.
        textView.setSelected(false);
        Context context = adapter.context;
        // The context is still null if the adapter has not created any holder, and this throws
        // UninitializedPropertyAccessException before any focus styling is applied.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        View v = view;
        Intrinsics.checkNotNullExpressionValue(v, "v");
        ViewUtils.applyFocus(focus, context, v);
    }
}
