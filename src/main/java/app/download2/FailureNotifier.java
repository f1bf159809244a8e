/*
 * Runnable that reports a failed download. It passes the task's info, error code and message to
 * each of the service's listeners, then calls onDownloadFinished and shows the failure message
 * string.
 */
package app.download2;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.utils.download.DownloadService;

import ext.android.view.utils.ViewUtils;

public final class FailureNotifier implements Runnable {
    public final DownloadService service;
    public final DownloadTask task;
    /**
     * The code and message go to listeners unchanged, while the message shown on screen is a fixed
     * string resource.
     */
    public final int errorCode;
    public final String errorMessage;

    @Override
    public final void run() {
        int size = service.listeners.size();
        for (int i = 0; i < size; i++) {
            service.listeners.get(i).onDownloadFailed(task.info, errorCode, errorMessage);
        }

        service.onDownloadFinished();
        String showFailureMsg = service.getString(R.string.download_fail_msg);
        ViewUtils.showMessage(service, showFailureMsg);
    }

    public FailureNotifier(DownloadService service, DownloadTask task, int errorCode, String errorMessage) {
        this.service = service;
        this.task = task;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }
}
