/*
 * Receives tab-manager events for MainFragment and mirrors them in its UI: the loading spinner,
 * the navigation bar's back/forward state and URL text, the view model's active-tab data and the
 * tab list. Navigation bar updates are skipped while the speed dial is visible. Prompt flows share
 * fields on the fragment: a show method stores alertDialog plus the geolocation origin and
 * callback, the permission request or the file chooser callback, and the matching hide, cancel or
 * click handler clears them. Geolocation and web-permission dialogs both use the one alertDialog
 * field.
 */
package app.browser.main;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import app.ids.ViewIds;
import common.utils.ViewUtils;
import app.web.TabManagerListener;
import app.web.tabstate.WebTabState;
import com.victor.loading.rotate.RotateLoading;
import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.custom.NavigationView;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;
import unnamed.PermissionDialogListener;

public final class TabEventHandler implements TabManagerListener {
    /**
     * Owning fragment; every handler reads or writes its views, view model and prompt fields
     * through it.
     */
    public final MainFragment fragment;

    /**
     * A null url or fileName fails the non-null check before anything is logged; the download is
     * handed to the view model along with the fragment.
     */
    public final void startDownload(
        final String url,
        final String fileName
    ) {
        if (url == null) {
            Intrinsics.checkNotNullParameter(url, "url");
            throw null;
        }
        if (fileName == null) {
            Intrinsics.checkNotNullParameter(fileName, "fileName");
            throw null;
        }
        Timber.d("onDownloadRequested url = " + url + " fileName = " + fileName);
        MainFragment.access$getViewModel(fragment).downloadFile(fragment, url, fileName);
    }

    /**
     * The spinner starts and the bar is told a load began even while the speed dial is showing;
     * only the button state and URL text depend on its visibility.
     */
    public final void onPageStarted(final WebTabState tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }
        Timber.i("initTabManager onPageStarted");
        ((RotateLoading) fragment._$_findCachedViewById(ViewIds.circleProgressBar)).start();
        ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar)).onPageLoadStarted();
        // A tab without a WebView disables both back and forward, and a null URL is shown as empty
        // text.
        if (!fragment.isSpeedDialVisible()) {
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setStateEnableBackButton(
                    tab.webView != null ? tab.webView.canGoBack() : false
                );
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setStateEnableForwardButton(
                    tab.webView != null ? tab.webView.canGoForward() : false
                );
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setTextUrl(tab.currentOriginalUrl == null ? "" : tab.currentOriginalUrl);
        }
    }

    /**
     * The error text is shown as given through ViewUtils.showMessage, with no mapping to another
     * message.
     */
    public final void showError(final String error) {
        if (error == null) {
            Intrinsics.checkNotNullParameter(error, "error");
            throw null;
        }
        Timber.i("initTabManager onError");
        final Context context1 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        ViewUtils.showMessage(context1, error);
    }

    /**
     * Dismisses and drops the current dialog if there is one, then clears the geolocation callback
     * even when no dialog was open.
     */
    public final void hideGeolocationPrompt() {
        Timber.i("initTabManager onGeolocationPermissionsHidePrompt");
        // Because alertDialog is shared, this also closes a web-permission dialog if that is the
        // one currently stored.
        if (fragment.alertDialog != null) {
            AlertDialog alertDialog = fragment.alertDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
            fragment.alertDialog = null;
        }
        fragment.geolocationCallback = null;
    }

    /**
     * Follows the same pattern as hideGeolocationPrompt but clears the stored permission request;
     * the request argument is only null-checked.
     */
    public final void cancelPermissionRequest(final PermissionRequest request) {
        if (request == null) {
            Intrinsics.checkNotNullParameter(request, "request");
            throw null;
        }
        Timber.i("initTabManager onPermissionRequestCanceled");
        if (fragment.alertDialog != null) {
            AlertDialog alertDialog = fragment.alertDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
            fragment.alertDialog = null;
        }
        fragment.permissionRequest = null;
    }

    /**
     * Origin and callback are stored on the fragment first, because PermissionClickListener reads
     * both from there when a button is clicked.
     */
    public final void showGeolocationPrompt(
        final String origin,
        final GeolocationPermissions.Callback callback
    ) {
        if (origin == null) {
            Intrinsics.checkNotNullParameter(origin, "origin");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        Timber.i("initTabManager onGeolocationPermissionsShowPrompt");
        fragment.geolocationOrigin = origin;
        fragment.geolocationCallback = callback;
        // The dialog is non-cancelable, so it closes only through deny (branch 0) or allow (branch
        // 1); the message inserts the location string into the shared confirmation text.
        fragment.alertDialog = new AlertDialog.Builder(fragment.requireContext())
            .setMessage(
                fragment.getResources().getString(
                    R.string.web_perm_request_confirmation,
                    fragment.getString(R.string.location)
                )
            )
            .setCancelable(false)
            .setNegativeButton(
                R.string.deny,
                new PermissionClickListener(
                    0,
                    this
                )
            )
            .setPositiveButton(
                R.string.allow,
                new PermissionClickListener(
                    1,
                    this
                )
            )
            .create();
        // The dialog is shown through the field, which the hide method and the click listener
        // later reset to null.
        fragment.alertDialog.show();
    }

    /**
     * Only logs; the title is not pushed to the UI here.
     */
    public final void onTitleReceived(final String title) {
        if (title == null) {
            Intrinsics.checkNotNullParameter(title, "title");
            throw null;
        }
        Timber.i("initTabManager onReceivedTitle " + title);
    }

    /**
     * Only logs.
     */
    public final void onThumbnailReady() {
        Timber.i("initTabManager onThumbnailReady");
    }

    /**
     * The spinner stops for any finished tab. If the speed dial is up or the finished tab is not
     * the current one, only the active-tab data is republished; otherwise the bar is first
     * refreshed from this tab and told the load finished.
     */
    public final void onPageFinished(final WebTabState tab) {
        if (tab == null) {
            Intrinsics.checkNotNullParameter(tab, "tab");
            throw null;
        }
        Timber.i("initTabManager onPageFinished");
        ((RotateLoading) fragment._$_findCachedViewById(ViewIds.circleProgressBar)).stop();
        // areEqual follows WebTabState.equals, and a null currentTab never matches the non-null
        // tab, so it takes the first branch.
        if (fragment.isSpeedDialVisible() ||
            !Intrinsics.areEqual(
                MainFragment.access$getTabManager(fragment).currentTab,
                tab
            )
        ) {
            MainFragment.access$getViewModel(fragment).getActiveTabData()
                .setValue(MainFragment.access$getTabManager(fragment).activeTab);
        }
        else {
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setStateEnableBackButton(
                    tab.webView != null ? tab.webView.canGoBack() : false
                );
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setStateEnableForwardButton(
                    tab.webView != null ? tab.webView.canGoForward() : false
                );
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setTextUrl(tab.currentOriginalUrl == null ? "" : tab.currentOriginalUrl);
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar)).onPageLoadFinished();
            // Both branches publish the tab manager's activeTab, so observers of getActiveTabData
            // see each finish.
            MainFragment.access$getViewModel(fragment).getActiveTabData()
                .setValue(MainFragment.access$getTabManager(fragment).activeTab);
        }
    }

    /**
     * The request is kept on the fragment, where cancelPermissionRequest clears it; each requested
     * resource becomes one line of the message, so two resources give two lines.
     */
    public final void showPermissionRequest(final PermissionRequest request) {
        if (request == null) {
            Intrinsics.checkNotNullParameter(request, "request");
            throw null;
        }
        Timber.i("initTabManager onPermissionRequest");
        fragment.permissionRequest = request;
        // Built like the geolocation dialog, but with PermissionDialogListener, which gets the
        // fragment instead of this handler; 0 is passed for deny and 1 for allow.
        fragment.alertDialog = new AlertDialog.Builder(fragment.requireContext())
            .setMessage(
                fragment.getResources().getString(
                    R.string.web_perm_request_confirmation,
                    TextUtils.join(
                        "\n",
                        request.getResources()
                    )
                )
            )
            .setCancelable(false)
            .setNegativeButton(
                R.string.deny,
                new PermissionDialogListener(
                    0,
                    fragment
                )
            )
            .setPositiveButton(
                R.string.allow,
                new PermissionDialogListener(
                    1,
                    fragment
                )
            )
            .create();
        fragment.alertDialog.show();
    }

    /**
     * Returns true once the chooser activity has started, which under the WebChromeClient contract
     * means the stored callback must later be answered; the result comes back under request code
     * 10005.
     */
    public final boolean showFileChooser(
        final WebView mWebView,
        final ValueCallback<Uri[]> callback,
        final WebChromeClient.FileChooserParams fileChooserParams
    ) {
        if (mWebView == null) {
            Intrinsics.checkNotNullParameter(mWebView, "mWebView");
            throw null;
        }
        if (callback == null) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            throw null;
        }
        if (fileChooserParams == null) {
            Intrinsics.checkNotNullParameter(fileChooserParams, "fileChooserParams");
            throw null;
        }
        Timber.i("initTabManager onShowFileChooser");
        // Stored before the launch, and cleared again if no activity can handle the intent.
        fragment.fileChooserCallback = callback;
        try {
            fragment.startActivityForResult(
                fileChooserParams.createIntent(),
                10005
            );
            return true;
        }
        catch (ActivityNotFoundException e) {
            fragment.fileChooserCallback = null;
            final Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            ViewUtils.showMessage(
                context,
                fragment.getString(R.string.err_cant_open_file_chooser)
            );
            return false;
        }
    }

    /**
     * The activeTab index is only logged; the bar is refreshed from the tab manager's currentTab
     * and skipped when there is none or the speed dial is showing.
     */
    public final void onTabChanged(final int activeTab) {
        Timber.i("initTabManager onTabChange " + activeTab);
        WebTabState currentTab = MainFragment.access$getTabManager(fragment).currentTab;
        if (!(currentTab == null || fragment.isSpeedDialVisible())) {
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setTextUrl(currentTab.currentOriginalUrl == null ? "" : currentTab.currentOriginalUrl);
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setStateEnableBackButton(
                    currentTab.webView != null ? currentTab.webView.canGoBack() : false
                );
            ((NavigationView) fragment._$_findCachedViewById(ViewIds.navigationBar))
                .setStateEnableForwardButton(
                    currentTab.webView != null ? currentTab.webView.canGoForward() : false
                );
        }
        // Published in every case, including when no tab is current.
        MainFragment.access$getViewModel(fragment).getActiveTabData()
            .setValue(MainFragment.access$getTabManager(fragment).activeTab);
    }

    /**
     * Shows the same fixed unprotected-connection message for any SslError; the error's details
     * are not read.
     */
    public final void showCertificateErrorHint(final SslError error) {
        if (error == null) {
            Intrinsics.checkNotNullParameter(error, "error");
            throw null;
        }
        Timber.i("initTabManager showCertificateErrorHint");
        final Context context1 = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context1, "requireContext()");
        final String s = fragment.getString(R.string.unprotected_connection);
        Intrinsics.checkNotNullExpressionValue(s, "getString(R.string.unprotected_connection)");
        ViewUtils.showMessage(context1, s);
    }

    /**
     * Returns false for a null intent or one that no installed activity resolves. Otherwise it
     * starts the intent with request code -1, so no result is delivered, and returns true whatever
     * startActivityIfNeeded itself returns.
     */
    public final boolean startActivityIfNeeded(final Intent intent) {
        Timber.i("initTabManager startActivityIfNeeded");
        final ComponentName resolveActivity = (intent != null) ?
            intent.resolveActivity(
                fragment.requireActivity().getPackageManager()
            ) : null;
        if (resolveActivity != null)  {
            fragment.requireActivity().startActivityIfNeeded(
                intent, -1
            );
            return true;
        }
        return false;
    }

    /**
     * A tab changed in place (its thumbnail), so the tab list is shown again.
     */
    public final void onTabUpdated() {
        // Setting the same tabs collection again makes tabsLiveData notify its observers.
        Timber.i("initTabManager onTabUpdated");
        MainFragment.access$getTabManager(fragment).tabsLiveData
            .setValue(MainFragment.access$getTabManager(fragment).tabs);
    }

    public TabEventHandler(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles the geolocation prompt buttons: branch 0 denies, branch 1 allows.
     */
    public static final class PermissionClickListener implements DialogInterface.OnClickListener {
        /**
         * 0 for the deny button and 1 for allow; any other value throws in onClick.
         */
        public final int branch;
        /**
         * Declared as Object but cast to TabEventHandler in onClick, so any other type fails with
         * ClassCastException.
         */
        public final Object target;

        @Override
        public final void onClick(final DialogInterface dialog, final int which) {
            MainFragment fragment = ((TabEventHandler) target).fragment;
            switch (branch) {
                case 0:
                    // Denies without retaining the decision, so the WebView asks again for this
                    // origin next time.
                    fragment.geolocationCallback.invoke(
                        fragment.geolocationOrigin, false, false
                    );
                    fragment.alertDialog = null;
                    fragment.geolocationCallback = null;
                    break;
                case 1:
                    // 0 is PackageManager.PERMISSION_GRANTED. From API 23 on, a missing
                    // coarse-location grant triggers a runtime request with code 10003, and the
                    // callback stays stored and unanswered.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(
                            fragment.requireContext(),
                            "android.permission.ACCESS_COARSE_LOCATION"
                        ) != 0) {
                        fragment.requestPermissions(
                            new String[]{
                                "android.permission.ACCESS_COARSE_LOCATION"
                            },
                            10003
                        );
                    }
                    else {
                        // When the permission is already held or the device is older than API 23,
                        // location is allowed, the decision is retained, and the callback is
                        // cleared.
                        fragment.geolocationCallback.invoke(
                            fragment.geolocationOrigin,
                            true,
                            true
                        );
                        fragment.geolocationCallback = null;
                    }
                    // The dialog closes by itself on a button click; only the reference is dropped
                    // here.
                    fragment.alertDialog = null;
                    break;
                default:
                    throw null;
            }
        }

        public PermissionClickListener(int branch, Object target) {
            this.branch = branch;
            this.target = target;
        }
    }
}
