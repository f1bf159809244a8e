/*
 * Records a history entry for the tab manager's current tab whenever CursorLayout invokes its
 * history callback. The tab's dirty flag acts as the recorded-once marker, and the finished entry
 * goes to the fragment's view model through insertHistory.
 */
package app.browser.main;

import app.data.entity.HistoryWebPage;
import app.web.tabstate.WebTabState;
import common.util.view.text.ViewUtils;
import com.obritra.vsmartbrowser.ui.webpage.view.CursorLayout;

public final class HistoryRecordingListener implements CursorLayout.HistoryCallback {
    public final MainFragment fragment;

    public HistoryRecordingListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Stores the current tab in the history once, then marks it as recorded.
     */
    @Override
    public final void recordHistory() {
        WebTabState currentTab = MainFragment.access$getTabManager(fragment)
            .currentTab;
        // Nothing happens with no current tab or one already flagged; the flag is set before the
        // entry is built, so repeat calls for the same tab are ignored until something clears it.
        if (currentTab != null && !currentTab.dirty) {
            currentTab.dirty = true;
            String currentOriginalUrl = currentTab.currentOriginalUrl;
            // A missing URL is stored as an empty string and a missing title as the literal
            // "Title".
            if (currentOriginalUrl == null) {
                currentOriginalUrl = "";
            }
            String currentTitle = currentTab.currentTitle;
            if (currentTitle == null) {
                currentTitle = "Title";
            }
            // The URL is read again and passed through ViewUtils.formatUrl; despite its name,
            // thumbnailHash holds this formatted URL, or "" when the tab has none.
            String currentOriginalUrl2 = currentTab.currentOriginalUrl;
            if (currentOriginalUrl2 != null) {
                currentOriginalUrl2 = ViewUtils.formatUrl(currentOriginalUrl2);
            }
            String thumbnailHash = currentOriginalUrl2;
            if (currentOriginalUrl2 == null) {
                thumbnailHash = "";
            }
            String thumbnailHash2 = currentTab.thumbnailHash;
            String theThumbnailHash = thumbnailHash2;
            if (thumbnailHash2 == null) {
                theThumbnailHash = "";
            }
            // Arguments in order: 0L, raw URL, title, the tab's thumbnail hash ("" if absent),
            // formatted URL, current time in milliseconds, and 1.
            HistoryWebPage historyWebPage = new HistoryWebPage(
                0L,
                currentOriginalUrl,
                currentTitle,
                theThumbnailHash,
                thumbnailHash,
                System.currentTimeMillis(),
                1
            );
            MainFragment.access$getViewModel(fragment).insertHistory(historyWebPage);
        }
    }
}
