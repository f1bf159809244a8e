/*
 * Runs file downloads as a started service. Each start request becomes a DownloadInfo whose file
 * goes into the app's external Downloads folder, and a DownloadTask run on a pooled thread. Tasks
 * report through taskCallback on their own threads; each report is posted to the main thread as a
 * notifier, which builds notifications from the shared current download. A count of running
 * downloads, kept on the main thread, lets the service stop itself after the last one ends.
 */
package com.obritra.vsmartbrowser.utils.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.download2.DownloadInfo;
import app.download2.DownloadTask;
import app.download2.FailureNotifier;
import app.download2.ProgressNotifier;
import app.download2.SuccessNotifier;
import ui.webview.ThumbnailWebView;

/**
 * Downloads the file named by each start intent into the app's download folder, one task per
 * request off the main thread, and reports progress, success and failure on the main thread.
 */
public final class DownloadService extends Service {
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_FILE_NAME = "file_name";

    public final List<Listener> listeners = new ArrayList<>();
    public NotificationManager notificationManager;

    /**
     * Bound to the main looper, so every notifier runs on the main thread, whichever thread the
     * task reports from.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A cached pool gives each concurrent download its own thread and reuses threads that have
     * gone idle.
     */
    private final ExecutorService executor = Executors.newCachedThreadPool();
    /** The download the notification shows: the one that last reported progress. */
    private volatile DownloadInfo current;
    /** Downloads started and not yet finished; only read and written on the main thread. */
    private int running;

    private final TaskCallback taskCallback = new TaskCallback() {
        @Override
        public void onProgress(DownloadTask task) {
            // Written on the task's thread; volatile makes the new value visible to
            // buildNotification on the main thread.
            current = task.info;
            mainHandler.post(new ProgressNotifier(DownloadService.this, task));
        }

        @Override
        public void onFinished(DownloadTask task) {
            mainHandler.post(new SuccessNotifier(DownloadService.this, task));
        }

        @Override
        public void onError(DownloadTask task, int code, String message) {
            mainHandler.post(new FailureNotifier(DownloadService.this, task, code, message));
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DownloadInfo info = new DownloadInfo();
        info.url = intent.getStringExtra(EXTRA_URL);
        info.fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        info.filePath = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.fileName).getPath();
        // A newly started download is what the notification shows until another one reports
        // progress.
        current = info;
        // Counted on the main thread, where onStartCommand runs, before the task can finish and
        // count down.
        running++;
        executor.execute(new DownloadTask(info, ThumbnailWebView.USER_AGENT, taskCallback));
        // Not sticky: if the process is killed, the system does not restart the service with a
        // null intent.
        return START_NOT_STICKY;
    }

    public Notification buildNotification() {
        DownloadInfo info = current;
        // Uses the downloads channel, which BrowserScreenTest finds already created at start; only
        // the first post alerts, and later updates are silent.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "downloads")
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setContentTitle(info.fileName)
                .setOnlyAlertOnce(true);
        // Shows the percentage of the known size: 512 of 2048 bytes gives 512 * 100 / 2048 = 25. A
        // size of 0 or less shows an indeterminate bar instead, so the division never runs on
        // zero.
        if (info.totalSize > 0) {
            builder.setProgress(100, (int) (info.downloadedSize * 100 / info.totalSize), false);
        } else {
            builder.setProgress(0, 0, true);
        }
        return builder.build();
    }

    /** Called on the main thread when a download ends; the service stops when none is left. */
    public void onDownloadFinished() {
        // Example: two starts raise running to 2; the first finish lowers it to 1 and the second
        // to 0, which stops the service.
        running--;
        if (running == 0) {
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // Lets running tasks finish but accepts no new ones.
        executor.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public interface Listener {
        void onDownloadUpdated(DownloadInfo info);

        void onDownloadFailed(DownloadInfo info, int code, String message);
    }

    /** What a DownloadTask reports to; each call comes from the task's thread. */
    public interface TaskCallback extends DownloadTask.DownloadCallback {
        void onProgress(DownloadTask task);

        void onFinished(DownloadTask task);

        void onError(DownloadTask task, int code, String message);
    }
}
