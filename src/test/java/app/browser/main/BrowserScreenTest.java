/*
 * Drives MainActivity and its MainFragment end to end under Robolectric. Each test starts the
 * activity, waits for the first tab, then acts through the real views, the activity's key and
 * result handling, and the WebViewClient and WebChromeClient that the fragment registered on the
 * current tab's web view. Shadows stand in for the outside world: the web view records loads
 * instead of fetching, the connectivity manager reports whatever network the test sets, and
 * permission and chooser screens answer through receiveResult. The helpers share the controller,
 * activity and fragment fields, which start() replaces, so a second start after pause checks what
 * was saved.
 */
package app.browser.main;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.speech.RecognizerIntent;
import android.util.Size;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.entity.HistoryWebPage;
import app.web.tabstate.WebTabState;
import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.main.MainActivity;
import com.obritra.vsmartbrowser.ui.webpage.view.CursorLayout;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import ui.webview.ThumbnailWebView;

/**
 * The browser screen, started as Android starts it; the page side is the web view's registered clients.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowserScreenTest {
    /**
     * Reassigned by every start(), so after a restart they refer to the new activity and fragment,
     * not the paused ones.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private MainFragment fragment;

    /**
     * A null intent is accepted and starts the screen as from the launcher; the wait makes every
     * test begin with a current tab whose web view exists.
     */
    private void start(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        activity = controller.get();
        fragment = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        waitFor(() -> fragment.webPageTabManager.currentTab != null);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 500 rounds of draining the main looper and sleeping 10 ms, about five seconds,
        // before the test fails; the condition is checked after each drain, so results posted in
        // that round are seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the test as a failure rather than being swallowed.
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    private ThumbnailWebView web() {
        // Read anew on each call, because opening a tab changes currentTab and with it the web
        // view.
        return fragment.webPageTabManager.currentTab.webView;
    }

    private String loaded() {
        // The shadow records the last URL passed to loadUrl and fetches nothing, so this is what
        // the app asked to load.
        return shadowOf(web()).getLastLoadedUrl();
    }

    private View nav(int id) {
        // Looked up within the navigation bar, so an id that is also used elsewhere on the screen
        // resolves to the bar's view.
        return activity.findViewById(R.id.navigationBar).findViewById(id);
    }

    private void typeAndEnter(String text) {
        EditText etUrl = (EditText) nav(R.id.etUrl);
        etUrl.setText(text);
        // A full down and up pair of Enter, as a keyboard sends it; the idle then runs whatever
        // the key posted.
        etUrl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        etUrl.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        shadowOf(getMainLooper()).idle();
    }

    private void pressBack() {
        // Sent through the activity, so its own key handling decides what back closes, as on a
        // device.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(getMainLooper()).idle();
    }

    private static String toastText() {
        shadowOf(getMainLooper()).idle();
        // The toast carries a custom view, so its text is read from tv_toasty_text in the latest
        // toast.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toasty_text)).getText().toString();
    }

    private void setConnected(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The arguments are the state, Wi-Fi type, subtype 0, available, and connected as
        // requested.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
            connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
            ConnectivityManager.TYPE_WIFI, 0, true, connected));
        // Android hands a receiver registered by an activity that activity as its context.
        for (ShadowApplication.Wrapper wrapper : shadowOf(activity.getApplication()).getRegisteredReceivers()) {
            // Only receivers filtering on CONNECTIVITY_ACTION get the broadcast;
            // NetworkChangeReceiver forwards it only because the context passed is the
            // MainActivity.
            if (wrapper.intentFilter.hasAction(ConnectivityManager.CONNECTIVITY_ACTION)) {
                wrapper.broadcastReceiver.onReceive(activity, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startShowsScreenWithHomePageAndHiddenPanel() {
        start(null);
        // With no link in the intent, the home page is loaded, the tab panel fragment is added but
        // hidden, and the downloads channel that DownloadService posts its notifications on
        // already exists.
        assertEquals("https://homepage.example", loaded());
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("TabSetting").isHidden());
        assertNotNull(activity.findViewById(R.id.flSpeedDial));
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(notifications.getNotificationChannel("downloads"));
    }

    @Test
    public void typedAddressOrSearchLoadsInTab() {
        start(null);
        // The app button shows the speed dial; a typed load must hide it again.
        nav(R.id.ibApp).performClick();
        waitFor(() -> fragment.isSpeedDialVisible());
        typeAndEnter("example.org");
        assertEquals("http://example.org", loaded());
        assertEquals("http://example.org", ((EditText) nav(R.id.etUrl)).getText().toString());
        assertFalse(fragment.isSpeedDialVisible());
        typeAndEnter("hello world");
        // Text with a space is a search, with its words joined by + in the query.
        assertEquals("https://www.google.com/search?q=hello+world", loaded());
    }

    @Test
    public void linkSentToRunningAppLoads() {
        start(null);
        // newIntent delivers the VIEW link to the activity that is already running, which loads it
        // without a restart.
        controller.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/next")));
        shadowOf(getMainLooper()).idle();
        assertEquals("https://example.com/next", loaded());
    }

    @Test
    public void backForwardFollowWebViewAndRefreshReloads() {
        start(null);
        // The web view's history holds the pages it showed.
        shadowOf(web()).pushEntryToHistory("https://homepage.example");
        fragment.loadUrlInTab("https://a.example/");
        shadowOf(web()).pushEntryToHistory("https://a.example/");
        // The shadow fetches nothing, so onPageFinished is called by hand; after it, the back
        // button is enabled only when the history has an earlier entry.
        shadowOf(web()).getWebViewClient().onPageFinished(web(), "https://a.example/");
        assertTrue(nav(R.id.ibBack).isEnabled());
        assertFalse(nav(R.id.ibForward).isEnabled());
        nav(R.id.ibBack).performClick();
        shadowOf(web()).getWebViewClient().onPageFinished(web(), "https://homepage.example");
        // After the back click the shadow's history points at the home page, so back turns off and
        // forward turns on.
        assertEquals(1, shadowOf(web()).getGoBackInvocations());
        assertFalse(nav(R.id.ibBack).isEnabled());
        assertTrue(nav(R.id.ibForward).isEnabled());
        // With a page shown, refresh reloads the web view.
        nav(R.id.ibRefresh).performClick();
        assertEquals(1, shadowOf(web()).getReloadInvocations());

        nav(R.id.ibApp).performClick();
        waitFor(() -> fragment.isSpeedDialVisible());
        ((EditText) nav(R.id.etUrl)).setText("example.net");
        // With the speed dial shown, refresh instead loads what the address bar holds, using the
        // same address rule, and hides the speed dial.
        nav(R.id.ibRefresh).performClick();
        assertEquals("http://example.net", loaded());
        assertFalse(fragment.isSpeedDialVisible());
    }

    private void clickRow(RecyclerView list, int position) {
        // Advancing the clock by 50 ms lets posted and briefly delayed work run, such as laying
        // out the list, so that the row's holder exists; otherwise
        // findViewHolderForAdapterPosition returns null.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /**
     * Runs in a 1280 by 720 dp landscape configuration, so the resources for that size are used.
     */
    @Test
    @Config(qualifiers = "w1280dp-h720dp-land")
    public void tabBookmarkedFromItsDialogAndOpenTabsComeBackAfterPause() {
        start(null);
        MainViewModel viewModel = fragment.viewModel;
        // The bookmark button opens the tab panel with its list of tabs.
        nav(R.id.ibBookMark).performClick();
        RecyclerView tabs = activity.findViewById(R.id.rvTabs);
        clickRow(tabs, 1); // the add row: a new blank tab, selected
        clickRow(tabs, 3); // the edit row
        // Twice, after the edit row, the first tab row opens its dialog and the add-to-bookmark
        // row's tvItemEdit button is clicked; each time, the wait needs a new non-empty bookmark
        // list, compared by reference.
        for (int i = 0; i < 2; i++) {
            Object shown = viewModel.getBookmarks().getValue();
            clickRow(tabs, 0);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnAddToBookMark).findViewById(R.id.tvItemEdit).performClick();
            waitFor(() -> viewModel.getBookmarks().getValue() != shown && !viewModel.getBookmarks().getValue().isEmpty());
        }
        // The same page bookmarked again replaces its bookmark.
        assertEquals(1, viewModel.getBookmarks().getValue().size());
        assertEquals("https://homepage.example", viewModel.getBookmarks().getValue().get(0).originalUrl);

        // The new blank tab stays the selected one after the next start.
        controller.pause();
        // Pausing stores the tabs; the second start reads them back in order, with the home page
        // first.
        start(null);
        assertEquals(2, fragment.webPageTabManager.tabs.size());
        assertEquals("https://homepage.example", fragment.webPageTabManager.tabs.get(0).currentOriginalUrl);
        assertEquals(1, fragment.webPageTabManager.getSelectedIndex());
    }

    @Test
    public void pageRecordedInHistoryOncePerLoad() {
        start(null);
        MainViewModel viewModel = fragment.viewModel;
        // Events on this container reach CursorLayout's history callback before the page sees
        // them.
        CursorLayout container = activity.findViewById(R.id.flWebViewContainer);
        container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        // The histories may still be unset at first, hence the null check; one key press stores
        // the current page once.
        waitFor(() -> viewModel.getHistories().getValue() != null && viewModel.getHistories().getValue().size() == 1);
        long firstId = viewModel.getHistories().getValue().get(0).historyId;
        // The key's up event calls the callback again, but the page must not be stored again.
        container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        // A new load lets the next key press store the new page as a second entry.
        shadowOf(web()).getWebViewClient().onPageStarted(web(), "https://b.example/", null);
        container.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        waitFor(() -> viewModel.getHistories().getValue().size() == 2);
        for (HistoryWebPage page : viewModel.getHistories().getValue()) {
            if (page.originalUrl.equals("https://homepage.example")) {
                // Recorded again it would have been replaced under a new id.
                assertEquals(firstId, page.historyId);
            }
        }
    }

    /** A page's camera / microphone request, answered through the dialog and the runtime permissions. */
    private static final class FakePermissionRequest extends PermissionRequest {
        /**
         * grant and deny only record the answer, so tests can check which one the fragment chose
         * and with which resources.
         */
        String[] granted;
        boolean denied;

        @Override
        public Uri getOrigin() {
            return Uri.parse("https://a.example");
        }

        @Override
        public String[] getResources() {
            // Video first, then audio; the granted array is checked in this order.
            return new String[]{RESOURCE_VIDEO_CAPTURE, RESOURCE_AUDIO_CAPTURE};
        }

        @Override
        public void grant(String[] resources) {
            granted = resources;
        }

        @Override
        public void deny() {
            denied = true;
        }
    }

    /**
     * Walks the full path: the page's request, the app's dialog that cannot be cancelled, its
     * positive button, the runtime request for camera then microphone, and the answer coming back
     * through the activity.
     */
    private FakePermissionRequest requestPermissionsAndAnswer(int cameraResult, int microphoneResult) {
        FakePermissionRequest request = new FakePermissionRequest();
        shadowOf(web()).getWebChromeClient().onPermissionRequest(request);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}, asked.requestedPermissions);
        // The system's permission screen answers the activity, which hands the result to the fragment.
        Intent permissionScreen = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The results are matched to the names by position, so cameraResult answers CAMERA and
        // microphoneResult answers RECORD_AUDIO.
        shadowOf(activity).receiveResult(permissionScreen, Activity.RESULT_OK, new Intent()
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked.requestedPermissions)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{cameraResult, microphoneResult}));
        shadowOf(getMainLooper()).idle();
        return request;
    }

    @Test
    public void pageRequestsAreAnswered() {
        start(null);
        WebChromeClient chrome = shadowOf(web()).getWebChromeClient();
        FakePermissionRequest request = requestPermissionsAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // With both granted, the page gets both resources in the order it asked for them.
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_VIDEO_CAPTURE, PermissionRequest.RESOURCE_AUDIO_CAPTURE}, request.granted);

        // Starts as true, so a missing callback leaves the assertion failing.
        boolean[] allowed = {true};
        chrome.onGeolocationPermissionsShowPrompt("https://a.example", (origin, allow, retain) -> allowed[0] = allow);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The negative button answers the page with allow set to false.
        assertFalse(allowed[0]);
        chrome.onGeolocationPermissionsShowPrompt("https://a.example", (origin, allow, retain) -> allowed[0] = allow);
        // The page withdrawing its prompt must close the dialog shown for the second request.
        chrome.onGeolocationPermissionsHidePrompt();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        Uri[][] chosen = new Uri[1][];
        // The chooser's intent is started for a result; returning one content URI hands the page a
        // one-element array.
        chrome.onShowFileChooser(web(), (ValueCallback<Uri[]>) uris -> chosen[0] = uris, new WebChromeClient.FileChooserParams() {
            @Override public int getMode() { return MODE_OPEN; }
            @Override public String[] getAcceptTypes() { return new String[]{"*/*"}; }
            @Override public boolean isCaptureEnabled() { return false; }
            @Override public CharSequence getTitle() { return null; }
            @Override public String getFilenameHint() { return null; }
            @Override public Intent createIntent() { return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*"); }
        });
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://files/1")));
        assertArrayEquals(new Uri[]{Uri.parse("content://files/1")}, chosen[0]);

        WebViewClient client = shadowOf(web()).getWebViewClient();
        // A market: link is taken by the app and not loaded, while an https link is left to the
        // web view.
        assertTrue(client.shouldOverrideUrlLoading(web(), "market://details?id=app"));
        assertFalse(client.shouldOverrideUrlLoading(web(), "https://a.example/next"));
        boolean[] cancelled = {false};
        // On a certificate error the handler is cancelled, and the user is told through the
        // unprotected_connection toast.
        client.onReceivedSslError(web(), new SslErrorHandler() {
            @Override public void cancel() { cancelled[0] = true; }
        }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://a.example"));
        assertTrue(cancelled[0]);
        assertEquals(activity.getString(R.string.unprotected_connection), toastText());
    }

    @Test
    public void voiceSearchResultIsSearched() {
        start(null);
        nav(R.id.ibVoiceSearch).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        // Voice search asks the recognizer with request code 10001.
        assertEquals(10001, asked.requestCode);
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Arrays.asList("hello world", "hello")));
        // Only the first result, hello world, is searched, and it opens in a new tab, which makes
        // two.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, result);
        shadowOf(getMainLooper()).idle();
        assertEquals("https://www.google.com/search?q=hello+world", loaded());
        assertEquals(2, fragment.webPageTabManager.tabs.size());

        nav(R.id.ibVoiceSearch).performClick();
        // A result with no EXTRA_RESULTS list is reported with the can_not_recognize toast instead
        // of a load.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        assertEquals(activity.getString(R.string.can_not_recognize), toastText());
    }

    @Test
    public void noInternetDialogCannotBeCancelledAndClosesOnReconnection() {
        start(null);
        controller.pause().resume();
        // Going offline shows the no-internet dialog, which back cannot close.
        setConnected(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // Its button opens the Wi-Fi settings.
        dialog.findViewById(R.id.btnGoInternet).performClick();
        assertEquals(android.provider.Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        // The current tabs-in-database value is kept so the wait below can tell, by reference,
        // that it was published again.
        Object loadedBefore = fragment.viewModel.getTabsInDb().getValue();
        setConnected(true);
        assertFalse(dialog.isShowing());
        // Loading restarts with the saved tab, which is already open.
        waitFor(() -> fragment.viewModel.getTabsInDb().getValue() != loadedBefore);
        assertEquals(1, fragment.webPageTabManager.tabs.size());
    }

    @Test
    public void backKeyClosesPanelThenSpeedDialThenPageThenAsksToExit() {
        start(null);
        MainViewModel viewModel = fragment.viewModel;
        // Back is expected to clear darkModeState before anything else, even with focus on the
        // navigation bar.
        viewModel.darkModeState().setValue(true);
        shadowOf(getMainLooper()).idle();
        // Back from the navigation bar still reaches the panel.
        nav(R.id.ibApp).requestFocus();
        pressBack();
        assertFalse(viewModel.darkModeState().getValue());

        // Next comes the speed dial, which back hides.
        nav(R.id.ibApp).performClick();
        waitFor(() -> fragment.isSpeedDialVisible());
        pressBack();
        assertFalse(fragment.isSpeedDialVisible());

        // With a page to return to, back goes back in the web view.
        shadowOf(web()).pushEntryToHistory("https://homepage.example");
        fragment.loadUrlInTab("https://a.example/");
        shadowOf(web()).pushEntryToHistory("https://a.example/");
        pressBack();
        assertEquals(1, shadowOf(web()).getGoBackInvocations());

        // On the first page nothing is left to close, so back asks through a dialog, and its OK
        // button finishes the activity.
        pressBack();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        exit.findViewById(R.id.btnOk).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawnThumbnailIsKeptAndListed() {
        start(null);
        WebTabState tab = fragment.webPageTabManager.currentTab;
        // The tab panel is opened so the first tab's row exists to show the changes.
        nav(R.id.ibBookMark).performClick();
        RecyclerView tabs = activity.findViewById(R.id.rvTabs);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        // Cleared so that the final assertSame proves the tab list was published again after
        // drawing, not left over from the start.
        fragment.viewModel.getTabs().setValue(null);
        // The web view is asked for a 32 by 18 thumbnail; drawing onto a 320 by 180 bitmap yields
        // one that is 32 wide.
        web().setNeedThumbnail(new Size(32, 18));
        web().draw(new Canvas(Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888)));
        assertEquals(32, tab.thumbnail.getWidth());
        // The page's title arrives before the row is drawn again: both changes are shown.
        shadowOf(web()).getWebViewClient().onPageFinished(web(), "https://homepage.example");
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        View row = tabs.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("https://homepage.example", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        // The thumbnail is written to tabthumbs in the cache directory, named by the tab's
        // thumbnailHash.
        assertTrue(new File(activity.getCacheDir(), "tabthumbs/" + tab.thumbnailHash).exists());
        assertSame(fragment.webPageTabManager.tabs, fragment.viewModel.getTabs().getValue());
        // Kept with the tabs on pause and shown again at the next start.
        controller.pause();
        start(null);
        // The restarted screen reads the thumbnail back for the first tab.
        assertNotNull(fragment.webPageTabManager.tabs.get(0).thumbnail);
    }

    @Test
    public void addressOrSearchRule() {
        start(null);
        String[][] cases = {
            {"www.example.com/path?x=1", "http://www.example.com/path?x=1"},
            {"HTTPS://Example.com/a b", "HTTPS://Example.com/a b"},
            {"http://example.net", "http://example.net"},
            {"tv & radio", "https://www.google.com/search?q=tv+%26+radio"},
        };
        for (String[] c : cases) {
            fragment.loadUrlInTab(c[0]);
            assertEquals(c[1], loaded());
        }
    }

    @Test
    public void permissionResultMapsCameraAndMicrophoneAndDeniesWhenNoneGranted() {
        start(null);
        // With the camera denied and the microphone granted, the page gets only the audio
        // resource.
        FakePermissionRequest partly = requestPermissionsAndAnswer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED);
        assertArrayEquals(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE}, partly.granted);
        // With nothing granted, the request is denied and grant is never called.
        FakePermissionRequest none = requestPermissionsAndAnswer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertTrue(none.denied);
        assertNull(none.granted);
    }
}
