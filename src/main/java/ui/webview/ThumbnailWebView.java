/*
 * A WebView that shows a page and can also render a scaled-down bitmap of itself for a tab. A
 * caller sets a listener and requests a size with setNeedThumbnail. The next onDraw draws the page
 * into a bitmap of that size, stores it on the listener's tab, updates the tab and notifies the
 * tab event handler. The request is cleared once used, so each request yields one thumbnail. Page
 * loads bypass the cache.
 */
package ui.webview;

import app.browser.main.TabEventHandler;
import app.web.tabstate.WebPageTabManager.ThumbnailCallbacks;
import app.web.tabstate.WebTabState;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.util.Size;
import android.view.MotionEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

public final class ThumbnailWebView extends WebView {
  public static final String USER_AGENT = "Mozilla/5.0 (Linux; Android 7.0; TV Build/DDD00D; wv) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/52.0.2743.98 Safari/537.36";

  public interface Listener {
  }

  /**
   * Must be a ThumbnailCallbacks when a thumbnail is drawn, because onDraw casts it; any other
   * Listener type fails there with a ClassCastException.
   */
  public Listener listener;

  /**
   * Pending thumbnail size, where null means no request; onDraw clears it before drawing.
   */
  public Size needThumbnail;

  public ThumbnailWebView(final Context context) {
    super(context);
    // Settings are skipped when the view is shown in a layout editor preview.
    if (!isInEditMode()) {
      getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
      getSettings().setPluginState(WebSettings.PluginState.ON_DEMAND);
      // The Safe Browsing setter exists only from API 26.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        getSettings().setSafeBrowsingEnabled(true);
      }
      getSettings().getJavaScriptCanOpenWindowsAutomatically();
      getSettings().setJavaScriptEnabled(true);
      getSettings().setDatabaseEnabled(true);
      getSettings().setUseWideViewPort(true);
      getSettings().setLoadWithOverviewMode(true);
      getSettings().setSaveFormData(true);
      getSettings().setDomStorageEnabled(true);
      getSettings().setAllowContentAccess(false);
      getSettings().setAppCachePath(getContext().getCacheDir().getAbsolutePath());
      getSettings().setAllowFileAccess(true);
      getSettings().setAppCacheEnabled(false);
      // Together with the clearCache call in loadUrl, pages are requested from the network rather
      // than from the cache.
      getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
      getSettings().setMediaPlaybackRequiresUserGesture(false);
      getSettings().setGeolocationEnabled(true);
      // This later call sets the final value, so scripts cannot open windows automatically,
      // overriding the true set above.
      getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
      getSettings().setSupportMultipleWindows(true);
      getSettings().setUserAgentString(USER_AGENT);
      getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }
  }

  @Override public void onDraw(final Canvas canvas) {
    if (needThumbnail != null && listener != null) {
      // Draw the page scaled down into a bitmap of the requested thumbnail size
      final Bitmap thumbnail =
        Bitmap.createBitmap(needThumbnail.getWidth(), needThumbnail.getHeight(), Bitmap.Config.ARGB_8888);
      final Canvas scaledDown = new Canvas(thumbnail);
      // The scale comes from width alone and is applied to both axes, which keeps the aspect
      // ratio. Example: a 320-wide thumbnail of a 1080-wide view gives about 0.296, so a 180-high
      // bitmap shows roughly the top 607 pixels of the page.
      final float scale = (float)needThumbnail.getWidth() / getWidth();
      // Cleared before drawing because super.draw calls onDraw again on this view; that nested
      // call then skips this branch instead of recursing.
      needThumbnail = null;
      scaledDown.scale(scale, scale);
      super.draw(scaledDown);
      // Hand the thumbnail to the tab that asked for it and notify the tab handler
      final ThumbnailCallbacks callbacks = (ThumbnailCallbacks) listener;
      final WebTabState tab = callbacks.tab;
      // The bitmap is stored on the tab before update runs, so the update sees the new thumbnail.
      tab.thumbnail = thumbnail;
      tab.update(callbacks.controller.getOwner(), true);
      ((TabEventHandler) callbacks.controller.eventHandler).onTabUpdated();
    }
    // The normal on-screen drawing still happens after any thumbnail capture.
    super.onDraw(canvas);
  }

  @Override public boolean onTouchEvent(final MotionEvent event) {
    // Masking drops the pointer-index bits, so multi-touch variants are compared by action alone.
    final int action = event.getAction() & MotionEvent.ACTION_MASK;

    if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
      event.getX();
      event.getY();
    }
    return super.onTouchEvent(event);
  }

  public final void setListener(final Listener listener) {
    this.listener = listener;
  }

  @Override public void loadUrl(final String url) {
    // Clears the cache, including disk files, before every load; an empty URL still clears the
    // cache but loads nothing.
    this.clearCache(true);
    if (!"".equals(url)) super.loadUrl(url);
  }

  /**
   * Takes effect on the next onDraw; nothing here forces a redraw, so the capture waits until the
   * view is drawn again.
   */
  public final void setNeedThumbnail(final Size size) {
    needThumbnail = size;
  }
}
