/*
 * View holder for a tab card that stores nothing beyond the item view, so binders and listeners
 * look up the title and thumbnail views on each use.
 */
package app.tab.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class TabHolder extends RecyclerView.ViewHolder {

    public TabHolder(View view) {
        super(view);
        if (view == null) {
            Intrinsics.throwNpe("itemView");
            throw null;
        }
    }

}
