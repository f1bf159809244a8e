/*
 * Drives TabSettingFragment inside a real MainActivity with a 1280x720 landscape configuration,
 * clicking views and dispatching keys as a user would. Each test gets a fresh activity from start,
 * opens the panel with the bookmark button and switches sections by focusing a section button. It
 * then checks the tabs held by the WebPageTabManager, the rows' texts and the WebView's loads.
 * Room and coroutine work finishes on other threads, so waitFor alternates 10 ms sleeps with 50 ms
 * of main-looper time until a condition holds. rows reduces each row to a title or to "add",
 * "done" or "last".
 */
package app.tabs;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.main.MainFragment;
import app.data.entity.BookmarkWebPage;
import app.data.entity.HistoryWebPage;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tab panel driven from MainActivity as a user does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land")
public class TabSettingFragmentTest {
    private MainActivity activity;
    private MainFragment main;

    @Before
    public void start() {
        // setup takes the activity through create, start and resume, so the main fragment is
        // attached when it is looked up by tag.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // The first tab is not selected yet when setup returns, so the tests wait for it before
        // they open the panel.
        waitFor(() -> main.getWebPageTabManager().getSelectedTab() != null);
    }

    public static void idle() {
        // idleFor moves the looper clock ahead by 50 ms, so tasks posted with a short delay also
        // run, which plain idle would not do.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Lets the main looper and the IO threads (Room, coroutines) run until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Allows 5 seconds before failing with "timed out".
        long end = System.currentTimeMillis() + 5000;
        // Idling first lets a condition that only needs already queued tasks pass without any
        // sleep.
        idle();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure.
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public static void click(View view) {
        // performClick runs the listener at once, and the idle that follows runs whatever the
        // listener posted.
        view.performClick();
        idle();
    }

    private TabSettingFragment openPanel() {
        // The panel is shown by the bookmark button and found by its "TabSetting" tag; the assert
        // fails if the click did not make it visible.
        click(activity.findViewById(R.id.ibBookMark));
        TabSettingFragment panel = (TabSettingFragment) activity.getSupportFragmentManager().findFragmentByTag("TabSetting");
        assertTrue(panel.isVisible());
        return panel;
    }

    private RecyclerView list(TabSettingFragment panel, int sectionButton, int list) {
        // Focusing a section button switches the panel to that section, and the assert confirms
        // the button became selected before its list is used.
        panel.findViewCached(sectionButton).requestFocus();
        idle();
        assertTrue(panel.findViewCached(sectionButton).isSelected());
        return (RecyclerView) panel.findViewCached(list);
    }

    /**
     * After idling, a position with no bound view holder throws NullPointerException here, so only
     * rows that are laid out can be read.
     */
    private static View row(RecyclerView list, int position) {
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What each row shows: a title, or the trailing row's kind. */
    private static List<String> rows(RecyclerView list) {
        idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row with tvTitle is an item. A row with mViewAdd is the add/done row, read as
            // "add" when mViewAdd is visible and "done" when it is not. A row with neither is
            // "last".
            View item = row(list, i);
            TextView title = item.findViewById(R.id.tvTitle);
            View add = item.findViewById(R.id.mViewAdd);
            if (title != null) {
                rows.add(title.getText().toString());
            } else if (add != null) {
                rows.add(add.getVisibility() == View.VISIBLE ? "add" : "done");
            } else {
                rows.add("last");
            }
        }
        return rows;
    }

    /** The text of the latest toast, shown through the app's own toast layout. */
    public static String latestToast() {
        // App toasts carry a custom view with tv_toasty_text. When there is no view or no such id,
        // the shadow's plain toast text is used.
        View view = ShadowToast.getLatestToast().getView();
        TextView text = view == null ? null : view.findViewById(R.id.tv_toasty_text);
        return text != null ? text.getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    private static Dialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Ensures the latest dialog is still open, not one that was already dismissed.
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * Each dialog row is a container with its own tvContent EditText, so the row id chooses the
     * field.
     */
    private static void type(Dialog dialog, int row, String text) {
        ((EditText) dialog.findViewById(row).findViewById(R.id.tvContent)).setText(text);
    }

    private static String field(Dialog dialog, int row) {
        return ((EditText) dialog.findViewById(row).findViewById(R.id.tvContent)).getText().toString();
    }

    private void visit(String url, String title) {
        // Saved through the view model with the current time, so each later visit sorts as newer.
        main.getViewModel().insertHistory(new HistoryWebPage(0L, url, title, "", "", System.currentTimeMillis()));
    }

    private String loadedUrl() {
        // The shadow's last loaded URL shows what the selected tab's WebView was last asked to
        // load.
        return shadowOf(main.getWebPageTabManager().getSelectedTab().webView).getLastLoadedUrl();
    }

    @Test
    public void tabsAddEditCloseAndSelect() {
        TabSettingFragment panel = openPanel();
        // The panel opens with the tabs section button focused.
        assertTrue(panel.findViewCached(R.id.tabTabs).isFocused());
        RecyclerView tabs = (RecyclerView) panel.findViewCached(R.id.rvTabs);
        // One tab gives two rows: the tab and the add row. No "last" row is shown with a single
        // tab.
        assertEquals(2, rows(tabs).size());

        // Row 1 is the add row, and clicking it opens a second tab. The list then reads tab, tab,
        // add, last.
        click(row(tabs, 1));
        waitFor(() -> main.getWebPageTabManager().tabs.size() == 2);
        assertEquals("[add, last]", rows(tabs).subList(2, 4).toString());

        // Clicking "last" turns on edit mode, and the add row then reads "done".
        click(row(tabs, 3));
        assertEquals("[done]", rows(tabs).subList(2, 3).toString());
        // In edit mode a tab click opens a dialog, and its close-current-tab item closes that tab.
        click(row(tabs, 0));
        click(latestDialog().findViewById(R.id.btnCloseCurrentTab).findViewById(R.id.tvItemEdit));
        waitFor(() -> main.getWebPageTabManager().tabs.size() == 1);
        // Edit mode survives the close: with one tab left, row 1 still reads "done".
        assertEquals("done", rows(tabs).get(1));

        // Clicking "done" leaves edit mode. The second click on the same row, now "add", opens a
        // tab.
        click(row(tabs, 1));
        assertEquals("add", rows(tabs).get(1));
        click(row(tabs, 1));
        waitFor(() -> main.getWebPageTabManager().tabs.size() == 2);
        // Outside edit mode, clicking a tab selects it and hides the panel.
        click(row(tabs, 0));
        assertEquals(0, main.getWebPageTabManager().getSelectedIndex());
        assertFalse(panel.isVisible());
    }

    @Test
    public void historyNewestFirstOpensAndClearsAfterConfirm() {
        visit("https://one.example/", "One");
        TabSettingFragment panel = openPanel();
        // The list holds the visits plus a trailing "last" row, so one visit gives a count of 2.
        RecyclerView history = list(panel, R.id.tabHistory, R.id.rvHistory);
        // Kept before the next visit, as pages are, so the rows keep the visits' order.
        waitFor(() -> history.getAdapter().getItemCount() == 2);
        visit("https://two.example/", "Two");
        waitFor(() -> history.getAdapter().getItemCount() == 3);
        // Newest first: Two was visited after One.
        assertEquals("[Two, One, last]", rows(history).toString());

        // Clicking a history row loads its address in the selected tab.
        click(row(history, 1));
        waitFor(() -> "https://one.example/".equals(loadedUrl()));

        // Row 2 is "last", and clicking it asks for confirmation. Cancel keeps all three rows,
        // while OK clears the history down to the "last" row.
        click(row(history, 2));
        click(latestDialog().findViewById(R.id.btnCancel));
        assertEquals(3, history.getAdapter().getItemCount());
        click(row(history, 2));
        click(latestDialog().findViewById(R.id.btnOk));
        waitFor(() -> history.getAdapter().getItemCount() == 1);
        assertEquals("[last]", rows(history).toString());
    }

    @Test
    public void bookmarksAddPrefilledEditRemoveOpen() {
        // The selected tab's title is the name the add dialog is expected to prefill.
        main.getWebPageTabManager().getSelectedTab().currentTitle = "Home";
        TabSettingFragment panel = openPanel();
        RecyclerView bookmarks = list(panel, R.id.tabBookmarks, R.id.rvBookmarks);
        waitFor(() -> bookmarks.getAdapter().getItemCount() == 1);
        // With no bookmarks only the add row is shown, with no "last" row.
        assertEquals("[add]", rows(bookmarks).toString());

        click(row(bookmarks, 0));
        Dialog add = latestDialog();
        assertEquals("Home", field(add, R.id.tvName));
        assertEquals("https://homepage.example", field(add, R.id.tvAddress));
        // The prefilled address is replaced before saving, so the later load can be told apart
        // from the prefill.
        type(add, R.id.tvAddress, "https://site.example/");
        click(add.findViewById(R.id.btnOk));
        waitFor(() -> bookmarks.getAdapter().getItemCount() == 3);
        // One bookmark gives three rows: the bookmark, add and last.
        assertEquals("[Home, add, last]", rows(bookmarks).toString());

        // Clicking "last" turns on edit mode. The add row reads "done" and the last row goes away,
        // leaving two rows.
        click(row(bookmarks, 2));
        assertEquals("[Home, done]", rows(bookmarks).toString());
        // In edit mode a bookmark click opens an options dialog, and its edit item opens the edit
        // dialog.
        click(row(bookmarks, 0));
        click(latestDialog().findViewById(R.id.btnEditBookMark).findViewById(R.id.tvItemEdit));
        Dialog edit = latestDialog();
        type(edit, R.id.tvName, "Site");
        click(edit.findViewById(R.id.btnOk));
        // The rows are read again on each round because the rename only shows once the database
        // change comes back.
        waitFor(() -> rows(bookmarks).get(0).equals("Site"));

        // Row 1, "done", ends edit mode, so the next bookmark click loads the address instead of
        // opening options.
        click(row(bookmarks, 1));
        click(row(bookmarks, 0));
        waitFor(() -> "https://site.example/".equals(loadedUrl()));

        // Row 2 is "last" again, so edit mode is back on before the remove.
        click(row(bookmarks, 2));
        click(row(bookmarks, 0));
        click(latestDialog().findViewById(R.id.btnRemoveBookmark).findViewById(R.id.tvItemEdit));
        waitFor(() -> bookmarks.getAdapter().getItemCount() == 1);
        // Edit mode stays on after the only bookmark is removed, so the single row reads "done".
        assertEquals("[done]", rows(bookmarks).toString());
    }

    @Test
    public void dpadUpAndDownMoveBetweenSectionButtonAndList() {
        TabSettingFragment panel = openPanel();
        RecyclerView history = list(panel, R.id.tabHistory, R.id.rvHistory);
        // DPAD_DOWN moves focus from the selected section button into its list, and DPAD_UP
        // returns focus to the same button.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        idle();
        assertTrue(history.hasFocus());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP));
        idle();
        assertTrue(panel.findViewCached(R.id.tabHistory).isFocused());
    }

    @Test
    public void bookmarkWithEmptyTitleThenEmptyAddressIsRefused() {
        TabSettingFragment panel = openPanel();
        RecyclerView bookmarks = list(panel, R.id.tabBookmarks, R.id.rvBookmarks);
        waitFor(() -> bookmarks.getAdapter().getItemCount() == 1);
        click(row(bookmarks, 0));
        Dialog add = latestDialog();
        type(add, R.id.tvName, "");
        type(add, R.id.tvAddress, "");
        // With both fields empty the title message comes first. Once a name is typed, the address
        // message follows. The dialog stays open and no bookmark is added.
        click(add.findViewById(R.id.btnOk));
        assertEquals(activity.getString(R.string.bookmark_title_empty_msg), latestToast());
        type(add, R.id.tvName, "Name");
        click(add.findViewById(R.id.btnOk));
        assertEquals(activity.getString(R.string.bookmark_address_empty_msg), latestToast());
        assertTrue(add.isShowing());
        assertEquals("[add]", rows(bookmarks).toString());
    }

    @Test
    public void leavingASectionEndsBothEditModes() {
        // Added before the panel opens, so the bookmarks list later shows B, add and last, which
        // is three rows.
        main.getViewModel().addBookmark(new BookmarkWebPage(0L, "https://b.example/", "B", "", "", 0L, false, 1));
        TabSettingFragment panel = openPanel();
        RecyclerView tabs = (RecyclerView) panel.findViewCached(R.id.rvTabs);
        click(row(tabs, 1));
        // Four rows: two tabs, add and last.
        waitFor(() -> tabs.getAdapter().getItemCount() == 4);
        click(row(tabs, 3));
        assertEquals("[done]", rows(tabs).subList(2, 3).toString());

        RecyclerView bookmarks = list(panel, R.id.tabBookmarks, R.id.rvBookmarks);
        waitFor(() -> bookmarks.getAdapter().getItemCount() == 3);
        // Switching to bookmarks has already ended tab edit mode, as the first tab's flag shows.
        assertFalse(main.getWebPageTabManager().tabs.get(0).inEditMode);
        click(row(bookmarks, 2));
        assertEquals("[B, done]", rows(bookmarks).toString());

        // Switching away ended bookmark edit mode too: both lists show add and last again.
        list(panel, R.id.tabTabs, R.id.rvTabs);
        assertEquals("[add, last]", rows(tabs).subList(2, 4).toString());
        list(panel, R.id.tabBookmarks, R.id.rvBookmarks);
        assertEquals("[B, add, last]", rows(bookmarks).toString());
    }
}
