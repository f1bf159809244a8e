/*
 * Drives a TV-style panel with three horizontal lists (open tabs, history and bookmarks) and three
 * section buttons that switch between them when they gain focus. onActivityCreated builds the
 * adapters, subscribes to the shared MainViewModel's LiveData, and rebuilds each list from the
 * observed data plus extra trailing entries before handing it to its adapter. Edit mode lives in
 * two flags that leaving a section clears, and rebuildBookmarkList adds or drops the bookmark
 * list's last entry as the flag changes. Dialogs for creating, editing, deleting bookmarks and
 * clearing history send their results back through the view model. findViewCached memoises view
 * lookups until the view is destroyed.
 */
package app.tabs;

import app.ids.ViewIds;
import app.ui.dialog.LoadingDialog;
import app.data.entity.BookmarkWebPage;
import app.data.entity.HistoryWebPage;
import ui.base.BaseFragment;
import app.browser.main.MainFragment;
import app.browser.main.MainViewModel;
import app.bookmark.ui.BookmarkAdapter;
import app.bookmark.dialog.BookmarkDialog;
import app.bookmark.dialog.EditTabBookmarkDialog;
import app.tab.ui.TabAdapter;
import app.tab.ui.TabDiffCallback;
import app.web.tabstate.WebTabState;
import common.ui.view.util.ViewUtils;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.custom.DispatchDpadRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

@SuppressWarnings("WeakerAccess")
public final class TabSettingFragment extends BaseFragment {

    /**
     * Assigned near the end of onActivityCreated, after the observers are registered; dialog
     * callbacks, resetEditingState and the static helpers read it from then on.
     */
    public MainViewModel mViewModel;
    public TabAdapter mTabAdapter;
    public BookmarkAdapter mHistoryAdapter;
    public app.tab.list.TabAdapter mBookmarkAdapter;

    /**
     * Working lists rebuilt on each LiveData emission; each ends with one or two entries that come
     * from no observed item.
     */
    public final List<WebTabState> tabItems = new ArrayList<>();
    public final List<HistoryWebPage> historyItems = new ArrayList<>();
    public final List<BookmarkWebPage> bookmarkItems = new ArrayList<>();

    /**
     * Edit-mode flags read while rebuilding the lists; both are set together by setEditMode and
     * both are cleared by resetEditingState.
     */
    public boolean isTabEditing;
    public boolean isBookmarkEditing;

    // The names the adapters use for the lists above.
    public final List<WebTabState> tabStates = tabItems;
    public final List<BookmarkWebPage> bookmarks = bookmarkItems;

    /**
     * The adapters are created before the observers are registered, because each observer writes
     * straight into its adapter.
     */
    @SuppressWarnings({"DataFlowIssue", "unchecked", "UncheckedCast"})
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Loading dialog
        new LoadingDialog(requireActivity());

        mTabAdapter = new TabAdapter(new TabCallbacks(this));

        // HistoryClearDialog only forwards onClearHistory to the anonymous listener built here,
        // which owns the actual dialog.
        mHistoryAdapter = new BookmarkAdapter(new HistoryClearDialog(this, new BookmarkAdapter.BookmarkListener() {
            @Override
            public void onClearHistory() {
                // Show clear history dialog

                Dialog dialog = new Dialog(requireContext());
                @SuppressLint("InflateParams")
                View contentView = LayoutInflater.from(getContext())
                        .inflate(R.layout.dialog_clear_history, null);

                // OK clears history through the view model and then dismisses; Cancel only
                // dismisses.
                ViewUtils.setOnClick(contentView.<Button>findViewById(R.id.btnOk), (View view) -> {
                    mViewModel.clearHistory();

                    // Close dialog
                    dialog.dismiss();
                    return Unit.INSTANCE;
                });
                ViewUtils.setOnClick(contentView.<Button>findViewById(R.id.btnCancel),
                        new DialogDismissAction(dialog));

                dialog.setContentView(contentView);
                dialog.show();
            }
        }));

        // Forwards the bookmark list's callbacks to the fragment's own methods.
        mBookmarkAdapter = new app.tab.list.TabAdapter(new BookmarkTabListener(this) {
            @Override
            public void onEditBookmark(BookmarkWebPage bookmark) {
                openBookmarkEditor(bookmark);
            }

            @Override
            public void onDeleteBookmark(BookmarkWebPage bookmark) {
                showDeleteBookmarkDialog(bookmark);
            }

            @Override
            public void showNewBookmarkDialog() {
                // Qualified with TabSettingFragment.this because an unqualified call here would
                // resolve to this listener's own showNewBookmarkDialog and call itself again.
                TabSettingFragment.this.showNewBookmarkDialog();
            }
        });

        MainViewModel viewModel = ViewUtils.getViewModel(this, MainViewModel.class, true);
        // A null emission is ignored, leaving the current tab list as it was.
        viewModel.getTabs().observe(getViewLifecycleOwner(), (List<WebTabState> listTab) -> {
            if (listTab != null) {
                Iterable<WebTabState> tabList = listTab;
                tabItems.clear();
                for (WebTabState tab : tabList) {
                    tabItems.add(WebTabState.copy(tab, null, null, false, null, null, null,
                            null, 0L, 0, false, 1023));
                }
                // Always appended after the real tabs, carrying the current tab edit flag.
                tabItems.add(new WebTabState(null, null, false,
                        null, null, null, null, 0L, 2, isTabEditing, 255));
                // The count includes the entry just appended, so the extra entry needs at least
                // two real tabs: with 1 tab the size is 2 and nothing is added; with 2 tabs the
                // size is 3 and, outside edit mode, a fourth entry follows.
                if (tabItems.size() > 2) {
                    if (!isTabEditing) {
                        tabItems.add(new WebTabState(null, null, false,
                                null, null, null, null, 0L, 3, false, 767));
                    }
                }
                // The diff is taken against the adapter's current items, so it has to run before
                // those items are overwritten.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new TabDiffCallback(mTabAdapter.items, tabItems));
                diffResult.dispatchUpdatesTo(mTabAdapter);
                mTabAdapter.items.clear();
                mTabAdapter.items.addAll(tabItems);
            }
        });

        // Only a non-null true moves focus to the Tabs button and shows the tab list; false or
        // null does nothing.
        viewModel.getFocusTabs().observe(getViewLifecycleOwner(), (Boolean shouldShow) -> {
            if (shouldShow != null && shouldShow) {
                findViewCached(ViewIds.tabTabs).requestFocus();
                showTabList();
            }
        });

        viewModel.getHistories().observe(getViewLifecycleOwner(), (List<HistoryWebPage> histories) -> {
            if (histories != null) {
                historyItems.clear();
                historyItems.addAll(histories);
                // Appended even when there is no history, so 0 entries give a list of 1 and 3
                // entries a list of 4.
                historyItems.add(new HistoryWebPage(-1L, null, null, null,
                        null, 0L, 62));
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(
                        new HistoryWebPage.HistoryDiffCallback(mHistoryAdapter.items, historyItems));
                diffResult.dispatchUpdatesTo(mHistoryAdapter);
                mHistoryAdapter.items.clear();
                mHistoryAdapter.items.addAll(historyItems);
            }
        });

        viewModel.getBookmarks().observe(getViewLifecycleOwner(), (List<BookmarkWebPage> bookmarks) -> {
            if (bookmarks != null) {
                Iterable<BookmarkWebPage> bookmarkList = bookmarks;
                bookmarkItems.clear();
                for (BookmarkWebPage b : bookmarkList) {
                    BookmarkWebPage copy = BookmarkWebPage.copy(b, 0L, null, null, null, null, 0L,
                            false, 0, 255);
                    // Each bookmark entry carries the current bookmark edit flag, so the adapter
                    // renders it in the matching mode.
                    copy.setInEditMode(isBookmarkEditing);
                    bookmarkItems.add(copy);
                }
                bookmarkItems.add(new BookmarkWebPage(0L, null,
                        null, null, null, 0L, isBookmarkEditing, 2, 63));
                // Unlike the tab list this threshold is met with one real bookmark: 1 bookmark
                // plus the entry above makes 2, so outside edit mode a third entry is added.
                // rebuildBookmarkList later removes or restores this last entry.
                if (bookmarkItems.size() >= 2) {
                    if (!isBookmarkEditing) {
                        bookmarkItems.add(new BookmarkWebPage(0L, null,
                                null, null, null, 0L, false, 3, 127));
                    }
                }
                mBookmarkAdapter.submitList(bookmarkItems);
            }
        });

        mViewModel = viewModel;

        // All three lists share one setup: horizontal LinearLayoutManager plus a divider whose
        // drawable is replaced by the spacing drawable when it resolves, otherwise the decoration
        // keeps its default.
        RecyclerView tabsList = (DispatchDpadRecyclerView) findViewCached(ViewIds.rvTabs);
        tabsList.setAdapter(mTabAdapter);
        tabsList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL);
        Drawable verticalDivider = requireContext().getDrawable(R.drawable.recycler_spacing_10dp);
        if (verticalDivider != null) {
            divider.setDrawable(verticalDivider);
        }
        tabsList.addItemDecoration(divider);

        RecyclerView historyList = (DispatchDpadRecyclerView) findViewCached(ViewIds.rvHistory);
        historyList.setAdapter(mHistoryAdapter);
        historyList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        DividerItemDecoration historyDivider = new DividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL);
        Drawable historyVerticalDivider = requireContext().getDrawable(R.drawable.recycler_spacing_10dp);
        if (historyVerticalDivider != null) {
            historyDivider.setDrawable(historyVerticalDivider);
        }
        historyList.addItemDecoration(historyDivider);

        RecyclerView bookmarksList = (DispatchDpadRecyclerView) findViewCached(ViewIds.rvBookmarks);
        bookmarksList.setAdapter(mBookmarkAdapter);
        bookmarksList.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false));
        DividerItemDecoration bookmarksDivider = new DividerItemDecoration(requireContext(), LinearLayoutManager.HORIZONTAL);
        Drawable bookmarksVerticalDivider = requireContext().getDrawable(R.drawable.recycler_spacing_10dp);
        if (bookmarksVerticalDivider != null) {
            bookmarksDivider.setDrawable(bookmarksVerticalDivider);
        }
        bookmarksList.addItemDecoration(bookmarksDivider);

        // Tabs
        Button tabTabs = (Button) findViewCached(ViewIds.tabTabs);
        // Gaining focus on a section button shows its list, marks only that button selected and
        // leaves edit mode; losing focus does nothing.
        tabTabs.setOnFocusChangeListener((v, focused) -> {
            if (focused) {
                showTabList();
                findViewCached(ViewIds.tabTabs).setSelected(true);
                findViewCached(ViewIds.tabHistory).setSelected(false);
                findViewCached(ViewIds.tabBookmarks).setSelected(false);
                resetEditingState();
            }
        });

        // History
        Button tabHistory = (Button) findViewCached(ViewIds.tabHistory);
        tabHistory.setOnFocusChangeListener((v, focused) -> {
            if (focused) {
                showHistoryList();
                findViewCached(ViewIds.tabTabs).setSelected(false);
                findViewCached(ViewIds.tabHistory).setSelected(true);
                findViewCached(ViewIds.tabBookmarks).setSelected(false);
                resetEditingState();
            }
        });

        // Bookmarks
        Button tabBookmarks = (Button) findViewCached(ViewIds.tabBookmarks);
        tabBookmarks.setOnFocusChangeListener((v, focused) -> {
            if (focused) {
                showBookmarkList();
                findViewCached(ViewIds.tabTabs).setSelected(false);
                findViewCached(ViewIds.tabHistory).setSelected(false);
                findViewCached(ViewIds.tabBookmarks).setSelected(true);
                resetEditingState();
            }
        });
    }

    /**
     * Turns tab edit mode off in the view model as well. Bookmarks are rebuilt at once so that,
     * outside edit mode, the trailing entry comes back if it was removed.
     */
    private void resetEditingState() {
        isTabEditing = false;
        mViewModel.setTabEditMode(false);

        isBookmarkEditing = false;
        rebuildBookmarkList();
    }

    /**
     * Exactly one of the three lists is visible at a time; the other two are GONE so they take no
     * space.
     */
    private void showTabList() {
        findViewCached(ViewIds.rvTabs).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.rvBookmarks).setVisibility(View.GONE);
        findViewCached(ViewIds.rvHistory).setVisibility(View.GONE);
    }

    private void showBookmarkList() {
        findViewCached(ViewIds.rvTabs).setVisibility(View.GONE);
        findViewCached(ViewIds.rvBookmarks).setVisibility(View.VISIBLE);
        findViewCached(ViewIds.rvHistory).setVisibility(View.GONE);
    }

    private void showHistoryList() {
        findViewCached(ViewIds.rvTabs).setVisibility(View.GONE);
        findViewCached(ViewIds.rvBookmarks).setVisibility(View.GONE);
        findViewCached(ViewIds.rvHistory).setVisibility(View.VISIBLE);
    }

    /**
     * In edit mode this removes one entry on every call, so two calls while editing remove two
     * entries. Outside edit mode the extra entry is added only when the last entry is
     * not viewType 3, so repeated calls do not stack it.
     */
    public final void rebuildBookmarkList() {
        if (isBookmarkEditing) {
            bookmarkItems.remove(CollectionsKt.getLastIndex(bookmarkItems));
        } else {
            if (bookmarkItems.size() >= 2) {
                if (bookmarkItems.get(CollectionsKt.getLastIndex(bookmarkItems)).viewType != 3) {
                    bookmarkItems.add(new BookmarkWebPage(0L, null,
                            null, null, null, 0L, false, 3, 127));
                }
            }
        }
        // The adapter receives a separate list of copies tagged with the current edit flag, while
        // bookmarkItems keeps its own entries untouched.
        List<BookmarkWebPage> newList = new ArrayList<>();
        for (BookmarkWebPage b : bookmarkItems) {
            BookmarkWebPage copy = BookmarkWebPage.copy(b, 0L, null, null, null, null, 0L, false, 0, 255);
            copy.inEditMode = isBookmarkEditing;
            newList.add(copy);
        }
        mBookmarkAdapter.submitList(newList);
    }

    /**
     * Saving through the dialog adds the bookmark via the view model, then calls the dismiss
     * callback the dialog passes in.
     */
    public final void showNewBookmarkDialog() {
        BookmarkDialog dialog = new BookmarkDialog(requireContext(),
                (BookmarkWebPage bookmark, Function0<Unit> onDismiss) -> {
                    mViewModel.addBookmark(bookmark);
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                });
        BookmarkWebPage newBookmark = new BookmarkWebPage(0L, null, null, null, null, 0L, false, 0, 255);
        // Prefill from the selected tab
        for (WebTabState tab : tabItems) {
            if (tab.selected) {
                String title = tab.currentTitle;
                // Null tab fields become empty strings, e.g. a selected tab with no title gives a
                // bookmark titled "".
                if (title == null) {
                    title = "";
                }
                newBookmark.title = title;
                String url = tab.currentOriginalUrl;
                if (url == null) {
                    url = "";
                }
                newBookmark.originalUrl = url;
                String faviconHash = tab.faviconHash;
                if (faviconHash == null) {
                    faviconHash = "";
                }
                newBookmark.faviconHash = faviconHash;
            }
        }
        // The second argument is true here for a new bookmark and false in openBookmarkEditor,
        // where an existing one is edited.
        dialog.setBookmark(newBookmark, true);
        dialog.show();
    }

    public final void openBookmarkEditor(BookmarkWebPage bookmark) {
        BookmarkDialog dialog = new BookmarkDialog(requireContext(),
                (BookmarkWebPage edited, Function0<Unit> onDismiss) -> {
                    mViewModel.updateBookmark(edited);
                    onDismiss.invoke();
                    return Unit.INSTANCE;
                });
        // Saving routes through updateBookmark, not addBookmark, so the edited entry is updated
        // instead of added.
        dialog.setBookmark(bookmark, false);
        dialog.show();
    }

    /**
     * The dialog gets two actions on the same bookmark: selector 0 opens the editor and selector 1
     * removes the bookmark through the view model.
     */
    public final void showDeleteBookmarkDialog(BookmarkWebPage bookmark) {
        new EditTabBookmarkDialog(requireContext(),
                new BookmarkAction(0, this, bookmark),
                new BookmarkAction(1, this, bookmark))
                .show();
    }

    @SuppressWarnings("SameParameterValue")
    public View findViewCached(int id) {
        // Created lazily on first lookup and emptied, not dropped, when the view is destroyed.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }

        // A null found in the cache is looked up again, so an id that resolved to null is retried
        // on every call.
        View v = (View) viewCache.get(id);
        if (v == null) {
            View view = getView();
            // Before the view exists or after it is gone this returns null and caches nothing.
            if (view == null) {
                return null;
            }
            v = view.findViewById(id);
            viewCache.put(id, v);
        }
        return v;
    }

    /**
     * Maps view id to the looked-up View; raw type, so callers cast the result.
     */
    public HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tab_setting_view, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the cache here stops a recreated view from getting View objects that belong to
        // the destroyed layout.
        loadContent();
    }

    @Override
    public void loadContent() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    // The members the adapters call, under the names they use.
    public static MainViewModel getViewModel(TabSettingFragment fragment) {
        return fragment.mViewModel;
    }

    // One switch for the adapters: it sets both edit flags, and leaving a section clears both.
    public static void setEditMode(TabSettingFragment fragment, boolean editMode) {
        fragment.isTabEditing = editMode;
        fragment.isBookmarkEditing = editMode;
    }

    /**
     * Flag changes from setEditMode do not refresh the list by themselves; this rebuild applies
     * them to the bookmarks.
     */
    public static void updateBookmarks(TabSettingFragment fragment) {
        fragment.rebuildBookmarkList();
    }

    /**
     * Looks up the fragment tagged "MainFragment" in the activity's support fragment manager; when
     * no fragment has that tag the result is null.
     */
    public static MainFragment getBrowserCallback(TabSettingFragment fragment) {
        return (MainFragment) fragment.requireActivity().getSupportFragmentManager().findFragmentByTag("MainFragment");
    }

    /**
     * Both entry points reuse the existing dialogs: options open the edit/delete dialog and add
     * opens the new-bookmark dialog.
     */
    public final void showBookmarkOptions(BookmarkWebPage bookmark) {
        showDeleteBookmarkDialog(bookmark);
    }

    public final void showAddBookmarkDialog() {
        showNewBookmarkDialog();
    }

    // Listener of the tab list
    public final static class TabCallbacks implements TabAdapter.TabListener {
        public final TabSettingFragment this$0;

        public TabCallbacks(TabSettingFragment fragment) {
            this.this$0 = fragment;
        }
    }

    // Listener of the history list
    public final static class HistoryClearDialog implements BookmarkAdapter.BookmarkListener {
        public final TabSettingFragment this$0;
        /**
         * Receives every onClearHistory call made on this listener.
         */
        private final BookmarkAdapter.BookmarkListener clearListener;

        public HistoryClearDialog(TabSettingFragment fragment, BookmarkAdapter.BookmarkListener clearListener) {
            this.this$0 = fragment;
            this.clearListener = clearListener;
        }

        @Override
        public void onClearHistory() {
            clearListener.onClearHistory();
        }
    }

    // Listener of the bookmark list
    public abstract static class BookmarkTabListener implements app.tab.list.TabAdapter.TabListener {
        /**
         * Kept for subclasses; the abstract methods are implemented by the anonymous subclass in
         * onActivityCreated.
         */
        public final TabSettingFragment fragment;

        public BookmarkTabListener(TabSettingFragment fragment) {
            this.fragment = fragment;
        }

        public abstract void onEditBookmark(BookmarkWebPage bookmark);

        public abstract void onDeleteBookmark(BookmarkWebPage bookmark);

        public abstract void showNewBookmarkDialog();
    }

    // Bookmark actions
    private final static class BookmarkAction implements Function0<Unit> {
        private final BookmarkWebPage bookmark;
        private final Object fragment;
        /**
         * 0 opens the bookmark editor and 1 removes the bookmark; any other value makes invoke do
         * nothing.
         */
        private final int selector;

        public BookmarkAction(int selector, Object fragment, BookmarkWebPage bookmark) {
            super();
            this.selector = selector;
            this.fragment = fragment;
            this.bookmark = bookmark;
        }

        @Override
        public Unit invoke() {
            // The fragment is stored as Object and cast here, so it has to be a
            // TabSettingFragment.
            switch (selector) {
                case 0:
                    ((TabSettingFragment) fragment).openBookmarkEditor(bookmark);
                    break;
                case 1:
                    ((TabSettingFragment) fragment).mViewModel.removeBookmark(bookmark);
                    break;
            }
            return Unit.INSTANCE;
        }
    }

    // Dismiss dialog action
    private final static class DialogDismissAction implements Function1<View, Unit> {
        /**
         * The dialog to close; invoke ignores the clicked View.
         */
        private final Dialog dialog;

        public DialogDismissAction(Dialog dialog) {
            super();
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(View view) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
    }
}
