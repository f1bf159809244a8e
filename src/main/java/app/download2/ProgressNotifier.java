/*
 * Runnable that sends the task's info to each listener's onDownloadUpdated, then posts the
 * service's notification again.
 */
package app.download2;

import android.app.NotificationManager;

import com.obritra.vsmartbrowser.utils.download.DownloadService;

public final class ProgressNotifier implements Runnable {
    public final DownloadService service;
    public final DownloadTask task;

    @Override
    public final void run() {
        int size = service.listeners.size();
        for (int i = 0; i < size; i++) {
            service.listeners.get(i).onDownloadUpdated(task.info);
        }

        NotificationManager notificationManager = service.notificationManager;
        // Reusing the fixed id replaces the earlier notification instead of adding a new one.
        notificationManager.notify(101101, service.buildNotification());
    }

    public ProgressNotifier(DownloadService service, DownloadTask task) {
        this.service = service;
        this.task = task;
    }
}
