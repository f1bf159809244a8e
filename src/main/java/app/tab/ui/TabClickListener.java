/*
 * Handles a tap on a tab card. It selects the tab in the fragment's view model by the holder's
 * current adapter position. Unless the fragment's isTabEditing flag is set, it also hides both the
 * tab list and the tab settings panel.
 */
package app.tab.ui;

import app.tabs.TabSettingFragment;
import app.tabs.TabSettingFragment.TabCallbacks;

import android.view.View;

public final class TabClickListener implements View.OnClickListener {

    public final TabHolder tabHolder;
    public final TabAdapter.TabListener listener;

    public TabClickListener(TabHolder tabHolder, TabAdapter.TabListener listener) {
        this.tabHolder = tabHolder;
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        TabAdapter.TabListener tabListener = this.listener;
        // The position is read at click time, so a card that has moved since binding selects the
        // tab it currently shows.
        int position = tabHolder.getAdapterPosition();
        TabCallbacks callbacks = (TabCallbacks) tabListener;
        TabSettingFragment.getViewModel(callbacks.this$0).selectTab(position);
        TabSettingFragment fragment = callbacks.this$0;
        // While isTabEditing is set, the selection still changes but both panels stay visible.
        if (!fragment.isTabEditing) {
            TabSettingFragment.getViewModel(fragment).getTabListVisible().setValue(false);
            TabSettingFragment.getViewModel(callbacks.this$0).getTabSettingVisible().setValue(false);
        }
    }
}
