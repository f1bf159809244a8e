/*
 * Adapter that keeps the activity and item list it was built with; both must be non-null, and
 * getTabs hands back the very list passed in rather than a copy.
 */
package app.ui.tabs.list;

import android.app.Activity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.base.adapter.ItemListAdapter;

public final class SpeedDialListAdapter extends ItemListAdapter {
    public final Activity activity;
    public final List<Object> lists;

    /**
     * Both arguments must be non-null. super(lists) runs before the checks, and throw null ends
     * construction with a NullPointerException.
     */
    public SpeedDialListAdapter(Activity activity, List<Object> lists) {
        super(lists);
        if (activity == null) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            throw null;
        }
        if (lists == null) {
            Intrinsics.checkNotNullParameter(lists, "lists");
            throw null;
        }

        this.activity = activity;
        this.lists = lists;
    }

    public List<Object> getTabs() {
        return lists;
    }
}
