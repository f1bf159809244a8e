/*
 * Tests the download path from a page to a saved file under Robolectric, against a local
 * HttpServer that serves one fixed 20000-byte body at /files/report.pdf and answers 404 to
 * everything else. The page tests fire the tab WebView's download listener. They then take the
 * service intent the app started, build DownloadService by hand, attach a listener and run it
 * until it stops itself. The last test runs DownloadTask directly with its own callback, once with
 * the server stopped and once cancelling at the first progress report.
 */
package com.obritra.vsmartbrowser.utils.download;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import app.browser.main.MainFragment;
import app.download2.DownloadInfo;
import app.download2.DownloadTask;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.main.MainActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {
    /**
     * Shared by the server and the assertions. It is refilled before each test with the same
     * values.
     */
    private static final byte[] BODY = new byte[20000];

    private HttpServer server;
    private String base;
    private final List<String> events = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < BODY.length; i++) {
            // The cast wraps i*7 into a byte, giving a repeating non-zero pattern in which a
            // shifted or truncated copy would differ.
            BODY[i] = (byte) (i * 7);
        }
        // Port 0 lets the system pick a free port. base is then built from the port actually
        // bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            boolean found = exchange.getRequestURI().getPath().equals("/files/report.pdf");
            // With HttpServer, a length of -1 means no body, so the 404 response has none, while
            // the 200 response declares the full length.
            exchange.sendResponseHeaders(found ? 200 : 404, found ? BODY.length : -1);
            try (OutputStream out = exchange.getResponseBody()) {
                if (found) {
                    out.write(BODY);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** The page's download runs through the tab's listener, the view model and the service. */
    private void downloadFromPage(String url) throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainFragment fragment =
                (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // The first tab appears asynchronously. This loop idles the looper up to 200 times with 20
        // ms sleeps before using it.
        for (int i = 0; i < 200 && fragment.getWebPageTabManager().getSelectedTab() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        WebView webView = fragment.getWebPageTabManager().getSelectedTab().webView;
        // The filename comes from the Content-Disposition header, not from the URL. That is why a
        // request for gone.pdf is still reported as report.pdf.
        shadowOf(webView).getDownloadListener()
                .onDownloadStart(url, "agent", "attachment; filename=\"report.pdf\"", "application/pdf", BODY.length);
        shadowOf(getMainLooper()).idle();

        Application app = RuntimeEnvironment.getApplication();
        // Robolectric records started services but does not run them, so the test builds the
        // service from that intent itself.
        Intent intent = shadowOf(app).getNextStartedService();
        ServiceController<DownloadService> controller =
                Robolectric.buildService(DownloadService.class, intent).create();
        DownloadService service = controller.get();
        // The listener is added before startCommand so that no update or failure is missed.
        service.listeners.add(new DownloadService.Listener() {
            @Override
            public void onDownloadUpdated(DownloadInfo info) {
                events.add("updated " + info.fileName + " " + info.downloadedSize);
            }

            @Override
            public void onDownloadFailed(DownloadInfo info, int code, String message) {
                events.add("failed " + info.fileName + " " + code);
            }
        });
        controller.startCommand(0, 1);
        // Polls for up to 10 s. The assertion after the loop fails if the service never stopped
        // itself.
        for (long end = System.currentTimeMillis() + 10000;
                !shadowOf(service).isStoppedBySelf() && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    private static String latestToastText() {
        Toast toast = ShadowToast.getLatestToast();
        return ((TextView) toast.getView().findViewById(R.id.tv_toasty_text)).getText().toString();
    }

    @Test
    public void pageDownloadSavesFileNotifiesAndReports() throws Exception {
        downloadFromPage(base + "/files/report.pdf");

        Context app = RuntimeEnvironment.getApplication();
        File file = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "report.pdf");
        assertArrayEquals(BODY, Files.readAllBytes(file.toPath()));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(shadowOf(manager).getNotification(101101));
        // The last listener event must report the whole body, 20000 bytes, as downloaded.
        assertEquals("updated report.pdf " + BODY.length, events.get(events.size() - 1));
        assertEquals("Download complete", latestToastText());
    }

    @Test
    public void missingFileReportsFailureToListenersAndUser() throws Exception {
        downloadFromPage(base + "/files/gone.pdf");

        // A 404 gives exactly one event, a failure carrying the HTTP code, with no progress update
        // before it.
        assertEquals("[failed report.pdf 404]", events.toString());
        assertEquals("Download failed", latestToastText());
    }

    /** Records what a task reports, cancelling it at its first progress when asked. */
    private static DownloadService.TaskCallback recorder(List<String> seen, boolean cancelAtFirstChunk) {
        return new DownloadService.TaskCallback() {
            @Override
            public void onProgress(DownloadTask task) {
                // The flag is written at every progress report. With false the task is never
                // cancelled.
                task.info.cancelled = cancelAtFirstChunk;
            }

            @Override
            public void onFinished(DownloadTask task) {
                seen.add("finished " + task.info.totalSize);
            }

            @Override
            public void onError(DownloadTask task, int code, String message) {
                seen.add("error " + code);
            }
        };
    }

    @Test
    public void brokenConnectionAndCancelEndTheTask() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        List<String> seen = new ArrayList<>();

        DownloadInfo refused = new DownloadInfo();
        refused.url = base + "/files/report.pdf";
        refused.filePath = new File(dir, "refused.pdf").getPath();
        // The server is stopped before the task runs, so the connection is refused. The task runs
        // synchronously on the test thread via run().
        server.stop(0);
        new DownloadTask(refused, "agent", recorder(seen, false)).run();
        assertEquals("[error 0]", seen.toString());
        // A refused connection reports code 0 through onError and leaves totalSize at -2.
        assertEquals(-2, refused.totalSize);

        // Restarting binds a new port and updates base, so the next URL is built from the fresh
        // base.
        startServer();
        seen.clear();
        DownloadInfo cancelled = new DownloadInfo();
        cancelled.url = base + "/files/report.pdf";
        cancelled.filePath = new File(dir, "cancelled.pdf").getPath();
        new DownloadTask(cancelled, "agent", recorder(seen, true)).run();
        // A cancelled task ends through onFinished rather than onError, with totalSize at -3, and
        // its partly written file is removed.
        assertEquals("[finished -3]", seen.toString());
        assertFalse(new File(cancelled.filePath).exists());
    }
}
