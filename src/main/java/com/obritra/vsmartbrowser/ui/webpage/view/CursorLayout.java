/*
 * Passes every key and touch event to its children unchanged, calling the history callback first,
 * so any interaction with the page can record it. The value returned still comes only from the
 * child views, so recording never consumes an event.
 */
package com.obritra.vsmartbrowser.ui.webpage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Container of the web views. When the user acts on the page in it (a key or a touch), the
 * callback records the page in the history.
 */
public class CursorLayout extends FrameLayout {
    public interface HistoryCallback {
        void recordHistory();
    }

    private HistoryCallback callback;
    private boolean fullScreen;

    public CursorLayout(Context context) {
        super(context);
    }

    public CursorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCallback(HistoryCallback callback) {
        this.callback = callback;
    }

    /**
     * Marks the container that holds full screen video.
     */
    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs for every event, down and up alike, so one key press calls recordHistory twice;
        // BrowserScreenTest expects the page to be stored once per load all the same.
        if (callback != null) {
            callback.recordHistory();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With no callback set, touches pass through unrecorded.
        if (callback != null) {
            callback.recordHistory();
        }
        return super.dispatchTouchEvent(event);
    }
}
