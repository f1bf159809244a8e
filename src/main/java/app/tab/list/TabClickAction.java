/*
 * One Function1 class serves two adapter clicks, chosen by the action code, with target holding
 * the TabAdapter. Code 1, used by the edit row, turns the fragment's edit mode on and refreshes
 * its bookmarks. Code 0, used by the add row, leaves edit mode and refreshes while editing; when
 * not editing, it opens the add-bookmark dialog. Any other code throws a NullPointerException.
 */
package app.tab.list;

import app.tabs.TabSettingFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

// Click handler of the add item (action 0) and the edit item (action 1) of TabAdapter.
public final class TabClickAction extends Lambda implements Function1 {
    public final int action;
    /**
     * Typed as Object, so each branch casts it to TabAdapter to reach the listener.
     */
    public final Object target;

    @Override
    public final Object invoke(Object it) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            TabSettingFragment.BookmarkTabListener listener = (TabSettingFragment.BookmarkTabListener) ((TabAdapter) target).listener;
            TabSettingFragment.setEditMode(listener.fragment, true);
            TabSettingFragment.updateBookmarks(listener.fragment);
            return Unit.INSTANCE;
        }
        TabSettingFragment.BookmarkTabListener listener = (TabSettingFragment.BookmarkTabListener) ((TabAdapter) target).listener;
        TabSettingFragment fragment = listener.fragment;
        // While editing, the add row shows its done view (see AddHolder.bind), so a tap on it ends
        // edit mode.
        if (fragment.isBookmarkEditing) {
            TabSettingFragment.setEditMode(fragment, false);
            TabSettingFragment.updateBookmarks(listener.fragment);
        } else {
            fragment.showAddBookmarkDialog();
        }
        return Unit.INSTANCE;
    }

    public TabClickAction(int action, Object target) {
        super(1);
        this.action = action;
        this.target = target;
    }
}
