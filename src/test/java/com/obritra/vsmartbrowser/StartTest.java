/*
 * Starts MainActivity with an ACTION_VIEW intent for an address and checks that the address is
 * loaded in the current tab. It also checks that, once the WebViewClient is told the page started,
 * the address bar shows that address.
 */
package com.obritra.vsmartbrowser;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;

import app.browser.main.MainFragment;
import com.obritra.vsmartbrowser.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void viewIntentLoadsAddressInCurrentTabAndAddressBar() throws InterruptedException {
        String url = "https://example.org/page";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup().get();
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // The current tab appears only after some main-looper work, so this idles up to 50 times
        // with 50 ms sleeps, about 2.5 seconds. If the tab is still null after that, the next line
        // throws NullPointerException.
        for (int i = 0; i < 50 && main.getWebPageTabManager().currentTab == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        WebView webView = main.getWebPageTabManager().currentTab.webView;
        // The last loaded URL shows that the intent's address reached the tab's WebView.
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        // the page starts loading, as a WebView reports it
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        // Lets any main-looper work queued by onPageStarted run before the address bar is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(url, ((EditText) activity.findViewById(R.id.etUrl)).getText().toString());
    }
}
