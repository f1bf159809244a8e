/*
 * Drives the settings panel of the main screen through Robolectric the way a user would. Each test
 * starts MainActivity, waits for the main fragment's first tab, and opens the panel with the
 * navigation bar's setting button. The tests then click panel items, fill forms and press back.
 * Bookmarks, history and speed dials reach MainViewModel asynchronously, so every check on them is
 * polled with the shared waitFor helper instead of being read at once.
 */
package com.obritra.vsmartbrowser.ui.setting;

import static app.tabs.TabSettingFragmentTest.click;
import static app.tabs.TabSettingFragmentTest.idle;
import static app.tabs.TabSettingFragmentTest.latestToast;
import static app.tabs.TabSettingFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.browser.main.MainFragment;
import app.browser.main.MainViewModel;
import app.data.entity.BookmarkWebPage;
import app.data.entity.HistoryWebPage;
import app.data.entity.SpeedDial;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The settings panel opened from the navigation bar's setting button. */
@RunWith(RobolectricTestRunner.class)
public class SettingViewTest {
    private MainActivity activity;
    private MainFragment main;
    private SettingView settings;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // The selected tab exists only some time after setup, and it must be there before its
        // title is set or the panel is opened.
        waitFor(() -> main.getWebPageTabManager().getSelectedTab() != null);
        // This gives the add-bookmark form a known title to prefill, which the first test checks
        // as "Home".
        main.getWebPageTabManager().getSelectedTab().currentTitle = "Home";
        settings = activity.findViewById(R.id.settingView);
        click(activity.findViewById(R.id.ibSetting));
        assertEquals(View.VISIBLE, settings.getVisibility());
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    private void back() {
        // Only an ACTION_UP back event is sent. idle() then runs the posted view changes before
        // the caller checks visibility or focus.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * Returns the list that loadSpeedDial hands to its callback. The holder list exists because a
     * Java lambda cannot assign a local, and Unit.INSTANCE is returned because the callback is a
     * Kotlin function returning Unit. Each call starts a new load, so repeated calls see the
     * current stored list.
     */
    private List<SpeedDial> speedDials(MainViewModel viewModel) {
        List<List<SpeedDial>> loaded = new ArrayList<>();
        viewModel.loadSpeedDial(list -> {
            loaded.add(list);
            return Unit.INSTANCE;
        });
        waitFor(() -> !loaded.isEmpty());
        return loaded.get(0);
    }

    @Test
    public void addsPageToBookmarksAndSpeedDialClearsHistoryShowsAboutAndExits() {
        MainViewModel viewModel = main.getViewModel();
        click(settings.findViewById(R.id.tvAddToBookmark));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewAddBookmark).getVisibility());
        assertEquals("Home", text(R.id.edtBookmarkTitle));
        assertEquals("https://homepage.example", text(R.id.edtBookmarkAddress));
        click(settings.findViewById(R.id.btnBookmarkOk));
        // The bookmark is written to the database and comes back through LiveData, so the test
        // polls until exactly one bookmark is present.
        waitFor(() -> viewModel.getBookmarks().getValue() != null && viewModel.getBookmarks().getValue().size() == 1);
        BookmarkWebPage bookmark = viewModel.getBookmarks().getValue().get(0);
        assertEquals("Home https://homepage.example", bookmark.title + " " + bookmark.originalUrl);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewSettingContainer).getVisibility());

        click(settings.findViewById(R.id.tvAddToSpeedDial));
        ((EditText) settings.findViewById(R.id.edtSpeedDialAddress)).setText("https://dial.example/");
        click(settings.findViewById(R.id.btnOk));
        // Each poll calls speedDials again, and that call waits for its own fresh load.
        waitFor(() -> !speedDials(viewModel).isEmpty());
        assertEquals("https://dial.example/", speedDials(viewModel).get(0).address);

        // The history entry is inserted straight through the view model, so there is exactly one
        // entry for the clear to remove.
        viewModel.insertHistory(new HistoryWebPage(0L, "https://one.example/", "One", "", "", 1L));
        waitFor(() -> viewModel.getHistories().getValue() != null && viewModel.getHistories().getValue().size() == 1);
        click(settings.findViewById(R.id.tvClearHistory));
        // Clearing history asks for confirmation in a dialog, and the latest dialog is the one
        // just opened.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk));
        waitFor(() -> viewModel.getHistories().getValue().isEmpty());

        click(settings.findViewById(R.id.tvAbout));
        assertEquals(activity.getString(R.string.app_name) + ", version 1.0.8", text(R.id.tvAboutDetail));

        click(settings.findViewById(R.id.tvExit));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit.findViewById(R.id.btnOk));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void formRefusesEmptyTitleThenEmptyAddress() {
        click(settings.findViewById(R.id.tvAddToBookmark));
        ((EditText) settings.findViewById(R.id.edtBookmarkTitle)).setText("");
        click(settings.findViewById(R.id.btnBookmarkOk));
        assertEquals(activity.getString(R.string.input_name), latestToast());
        ((EditText) settings.findViewById(R.id.edtBookmarkTitle)).setText("Name");
        ((EditText) settings.findViewById(R.id.edtBookmarkAddress)).setText("");
        click(settings.findViewById(R.id.btnBookmarkOk));
        assertEquals(activity.getString(R.string.input_address), latestToast());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewAddBookmark).getVisibility());
    }

    @Test
    public void backLeavesSubPanelThenClosesPanel() {
        click(settings.findViewById(R.id.tvAbout));
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewAbout).getVisibility());
        back();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.viewSettingContainer).getVisibility());
        // Leaving a sub-panel puts the focus back on the item that opened it.
        assertTrue(settings.findViewById(R.id.tvAbout).isFocused());
        back();
        assertEquals(View.GONE, settings.getVisibility());
    }
}
