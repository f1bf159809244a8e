/*
 * WebPageTabManager calls these from its web view clients and tab methods, handing on page events,
 * errors, prompts, downloads and tab switches.
 */
package app.web;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.web.tabstate.WebTabState;

/**
 * What the tab manager reports from its tabs' web views.
 */
public interface TabManagerListener {
    void startDownload(String url, String fileName);

    void onPageStarted(WebTabState tab);

    void onPageFinished(WebTabState tab);

    void onTitleReceived(String title);

    void showError(String error);

    void showCertificateErrorHint(SslError error);

    /**
     * The implementer answers the page through callback.invoke.
     */
    void showGeolocationPrompt(String origin, GeolocationPermissions.Callback callback);

    void hideGeolocationPrompt();

    void showPermissionRequest(PermissionRequest request);

    void cancelPermissionRequest(PermissionRequest request);

    /**
     * Returning true tells the web view that the callback will be called; the manager passes this
     * value straight back.
     */
    boolean showFileChooser(WebView webView, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams fileChooserParams);

    boolean startActivityIfNeeded(Intent intent);

    /**
     * activeTab is the index of the selected tab, or -1 when none is left.
     */
    void onTabChanged(int activeTab);

    void onThumbnailReady();

    void onTabUpdated();
}
