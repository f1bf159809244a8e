/*
 * Runnable that reports a finished download through each listener's onDownloadUpdated, then calls
 * onDownloadFinished and shows the success message string.
 */
package app.download2;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.utils.download.DownloadService;

import ext.android.view.utils.ViewUtils;

public final class SuccessNotifier implements Runnable {
    public final DownloadService service;
    public final DownloadTask task;

    @Override
    public final void run() {
        int size = service.listeners.size();
        for (int i = 0; i < size; i++) {
            // Listeners learn of success through onDownloadUpdated, the same call used for
            // progress.
            service.listeners.get(i).onDownloadUpdated(task.info);
        }

        service.onDownloadFinished();
        String showSuccessMsg = service.getString(R.string.download_succeeded_msg);
        ViewUtils.showMessage(service, showSuccessMsg);
    }

    public SuccessNotifier(DownloadService service, DownloadTask task) {
        this.service = service;
        this.task = task;
    }
}
