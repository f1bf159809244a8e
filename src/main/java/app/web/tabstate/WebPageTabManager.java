/*
 * Every tab change goes through selectTab or removeTab. These keep currentTab, activeTab and each
 * tab's selected flag in step, then call onTabChanged and republish the same tabs list in
 * tabsLiveData. A web view is created only when its tab is first shown, and a tab left behind is
 * paused and set GONE rather than destroyed. Each view gets a WebViewClient and a WebChromeClient
 * bound to its own tab; they store the tab's address and title and pass page events to the event
 * handler. Views and setValue require the main thread.
 */
package app.web.tabstate;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.lifecycle.MutableLiveData;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.download.FileNameResolver;
import app.web.TabManagerListener;
import com.obritra.vsmartbrowser.ui.webpage.view.CursorLayout;
import ui.webview.ThumbnailWebView;

/**
 * Keeps the browser's tabs and one ThumbnailWebView per opened tab inside the web container. Only
 * the selected tab's web view is shown; its page events go to the event handler.
 */
public final class WebPageTabManager {
    /**
     * Every finished page asks its view for a thumbnail of this size, 320 by 180 being a 16:9
     * ratio.
     */
    public static final int THUMBNAIL_WIDTH = 320;
    public static final int THUMBNAIL_HEIGHT = 180;

    /**
     * Kept in display order; tabs are matched by identity, not equals.
     */
    public final ArrayList<WebTabState> tabs = new ArrayList<>();
    /**
     * setValue is always given the tabs list itself, so observers hold the live list rather than a
     * snapshot.
     */
    public final MutableLiveData<List<WebTabState>> tabsLiveData;
    public final TabManagerListener eventHandler;
    /**
     * Null before the first selection and after the last tab is closed.
     */
    public WebTabState currentTab;
    /** Index of the current tab in tabs, -1 when there is none. */
    public int activeTab = -1;

    private final Context owner;
    private final CursorLayout container;
    private final CursorLayout fullscreenContainer;
    /**
     * Non-null while a page shows full screen content; one field shared by every tab's chrome
     * client.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    public WebPageTabManager(Context owner, CursorLayout container, CursorLayout fullscreenContainer, TabManagerListener eventHandler, MutableLiveData<List<WebTabState>> tabsLiveData) {
        this.owner = owner;
        this.container = container;
        this.fullscreenContainer = fullscreenContainer;
        this.eventHandler = eventHandler;
        this.tabsLiveData = tabsLiveData;
    }

    public final Context getOwner() {
        return owner;
    }

    public final WebTabState getSelectedTab() {
        return currentTab;
    }

    public final int getSelectedIndex() {
        return activeTab;
    }

    private int indexOfTab(WebTabState tab) {
        for (int i = 0; i < tabs.size(); i++) {
            // Identity test: two distinct but equal states count as different tabs, and a tab not
            // in the list, or null, gives -1.
            if (tabs.get(i) == tab) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Loads the address in the current tab, or in a new tab when there is none.
     */
    public final void loadUrlInTab(String url) {
        if (currentTab == null) {
            openUrlInNewTab(url);
            return;
        }
        // The address is stored first, so a tab restored without a view loads it when selectTab
        // creates the view.
        currentTab.currentOriginalUrl = url;
        if (currentTab.webView == null) {
            selectTab(currentTab);
        } else {
            currentTab.webView.loadUrl(url);
        }
    }

    public final void openUrlInNewTab(String url) {
        WebTabState tab = new WebTabState();
        tab.currentOriginalUrl = url;
        tab.timeCreated = System.currentTimeMillis();
        selectTab(tab);
    }

    /**
     * Shows the tab's web view, creating it and loading the tab's address on first use, and hides
     * the one shown before.
     */
    public final void selectTab(WebTabState tab) {
        int index = indexOfTab(tab);
        if (index < 0) {
            // A new tab (the tab panel's add) joins the list.
            tabs.add(tab);
            // An unknown tab is appended, so with three tabs already present it gets index 3.
            index = tabs.size() - 1;
        }
        // Reselecting the current tab skips this, so its view stays visible and running.
        if (currentTab != null && currentTab != tab && currentTab.webView != null) {
            currentTab.webView.onPause();
            currentTab.webView.setVisibility(View.GONE);
        }
        for (WebTabState other : tabs) {
            other.selected = other == tab;
        }
        currentTab = tab;
        activeTab = index;
        if (tab.webView == null) {
            createWebView(tab);
            if (tab.currentOriginalUrl != null) {
                tab.webView.loadUrl(tab.currentOriginalUrl);
            }
        } else {
            tab.webView.setVisibility(View.VISIBLE);
            tab.webView.onResume();
        }
        eventHandler.onTabChanged(activeTab);
        tabsLiveData.setValue(tabs);
    }

    public final void refreshTab(WebTabState tab) {
        // A tab that was never shown has no view, so refreshing it does nothing.
        if (tab.webView != null) {
            tab.webView.reload();
        }
    }

    /**
     * Closes the tab and its web view; when it was the current tab, its neighbour is selected.
     */
    public final void removeTab(WebTabState tab) {
        int index = indexOfTab(tab);
        if (index < 0) {
            // A tab not in the list is ignored, and nothing is notified.
            return;
        }
        tabs.remove(index);
        if (tab.webView != null) {
            // The view leaves the container before it is destroyed, and the reference is cleared
            // so no later call reaches a destroyed view.
            container.removeView(tab.webView);
            tab.webView.destroy();
            tab.webView = null;
        }
        tab.deleteThumbnailIfSet(owner);
        if (tab == currentTab) {
            currentTab = null;
            activeTab = -1;
            if (!tabs.isEmpty()) {
                // The neighbour takes the removed position or the new last one: closing B in A, B,
                // C selects C, and closing C selects B. selectTab has already notified, hence the
                // return.
                selectTab(tabs.get(Math.min(index, tabs.size() - 1)));
                return;
            }
        } else {
            // Closing another tab can shift the current one: with C current in A, B, C, closing A
            // moves it from 2 to 1.
            activeTab = indexOfTab(currentTab);
        }
        // Also reached when the last tab is closed, which reports -1.
        eventHandler.onTabChanged(activeTab);
        tabsLiveData.setValue(tabs);
    }

    private void createWebView(final WebTabState tab) {
        ThumbnailWebView webView = new ThumbnailWebView(owner);
        // The view fills the container; any other tab's view was set GONE before this one was
        // created, so only this one shows.
        webView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        webView.setListener(new ThumbnailCallbacks(tab, this));
        webView.setWebViewClient(new TabWebViewClient(tab));
        tab.chromeClient = new TabChromeClient(tab);
        webView.setWebChromeClient(tab.chromeClient);
        // The file name comes from the address, the Content-Disposition header and the MIME type;
        // the user agent and content length are not passed on.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
            eventHandler.startDownload(url, FileNameResolver.INSTANCE.resolveFileName(url, contentDisposition, mimeType)));
        tab.webView = webView;
        container.addView(webView);
    }

    /**
     * The tab and manager a web view's thumbnail is for.
     */
    public static final class ThumbnailCallbacks implements ThumbnailWebView.Listener {
        public final WebTabState tab;
        public final WebPageTabManager controller;

        public ThumbnailCallbacks(WebTabState tab, WebPageTabManager controller) {
            this.tab = tab;
            this.controller = controller;
        }
    }

    private final class TabWebViewClient extends WebViewClient {
        private final WebTabState tab;

        TabWebViewClient(WebTabState tab) {
            this.tab = tab;
        }

        /**
         * Addresses that a web view cannot show (intent:, market:, mailto: ...) go to other apps.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String lowerUrl = url.toLowerCase(Locale.ROOT);
            if (lowerUrl.startsWith("http://") || lowerUrl.startsWith("https://") || lowerUrl.startsWith("about:")
                || lowerUrl.startsWith("data:") || lowerUrl.startsWith("javascript:")) {
                return false;
            }
            try {
                // URI_INTENT_SCHEME parses intent: addresses into the intent they describe; other
                // schemes become a view intent for the address.
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // BROWSABLE limits the target to activities that accept links, and clearing the
                // component lets the system pick the target rather than a class named in the
                // address.
                intent.setComponent(null);
                eventHandler.startActivityIfNeeded(intent);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            // true in every case here, including a parse failure, so the view never tries to load
            // such an address.
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            tab.currentOriginalUrl = url;
            // A new page is recorded in the history again.
            tab.dirty = false;
            eventHandler.onPageStarted(tab);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            tab.currentOriginalUrl = url;
            // A null title keeps the title stored before.
            if (view.getTitle() != null) {
                tab.currentTitle = view.getTitle();
            }
            ((ThumbnailWebView) view).setNeedThumbnail(new Size(THUMBNAIL_WIDTH, THUMBNAIL_HEIGHT));
            view.invalidate();
            eventHandler.onPageFinished(tab);
            // Observers see the new address and title after the handler has been told.
            tabsLiveData.setValue(tabs);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            eventHandler.showError(description);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            eventHandler.showCertificateErrorHint(error);
            // cancel stops the load, so a page with a certificate error is not shown; the hint
            // goes out first.
            handler.cancel();
        }
    }

    private final class TabChromeClient extends WebChromeClient {
        private final WebTabState tab;

        TabChromeClient(WebTabState tab) {
            this.tab = tab;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            tab.currentTitle = title;
            eventHandler.onTitleReceived(title);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            eventHandler.showGeolocationPrompt(origin, callback);
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            eventHandler.hideGeolocationPrompt();
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            eventHandler.showPermissionRequest(request);
        }

        @Override
        public void onPermissionRequestCanceled(PermissionRequest request) {
            eventHandler.cancelPermissionRequest(request);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return eventHandler.showFileChooser(webView, filePathCallback, fileChooserParams);
        }

        /**
         * Full screen video plays in the full screen container until the page leaves it.
         */
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            // A second full screen request while one is shown is refused at once through its own
            // callback, and the current one stays.
            if (customViewCallback != null) {
                callback.onCustomViewHidden();
                return;
            }
            customViewCallback = callback;
            // The page's view fills the full screen container, which is then made visible.
            fullscreenContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            fullscreenContainer.setVisibility(View.VISIBLE);
        }

        @Override
        public void onHideCustomView() {
            if (customViewCallback == null) {
                return;
            }
            fullscreenContainer.removeAllViews();
            fullscreenContainer.setVisibility(View.GONE);
            customViewCallback.onCustomViewHidden();
            // Cleared last, so the next onShowCustomView is accepted.
            customViewCallback = null;
        }
    }
}
