package app.download2

import android.webkit.CookieManager
import com.obritra.vsmartbrowser.utils.download.DownloadService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import timber.log.Timber

/**
 * The callback must implement DownloadService.TaskCallback, because every notification casts to
 * it.
 */
class DownloadTask(
    private var downloadInfo: DownloadInfo, private val userAgent: String,// Call back reference
    private var callback: DownloadCallback,
) : Runnable {
    @JvmField val info: DownloadInfo = downloadInfo

    /** This is what executes on the background. It is the main download method  */
    override fun run() {
        var stream: FileOutputStream? = null
        var input: InputStream? = null
        var connection: HttpURLConnection? = null
        try {
            val url = URL(downloadInfo.url)
            connection = url.openConnection() as HttpURLConnection
            connection.setRequestProperty("User-Agent", userAgent)
            connection.useCaches = false
            // Sends the cookies CookieManager holds for this URL, and sends no cookie header when
            // it has none.
            val cu = CookieManager.getInstance().getCookie(url.toString())
            if (cu != null) {
                connection.setRequestProperty("cookie", cu)
            }
            connection.connect()
            // Only 200 counts as success, and totalSize -2 marks the failed state for the
            // callback.
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                downloadInfo.totalSize = -2
                // Let's inform the calling class that we have errors
                (callback as DownloadService.TaskCallback).onError(
                    this, connection.responseCode,
                    connection.responseMessage)
                return
            }
            // contentLength is -1 when the server gives none, and on completion totalSize is
            // replaced by the bytes actually read.
            val size = connection.contentLength
            downloadInfo.totalSize = size.toLong()
            input = connection.inputStream
            stream = FileOutputStream(downloadInfo.filePath)
            val buf = ByteArray(4096)
            var downloadedBytes: Long = 0
            var len = input.read(buf)
            while (len != -1) {
                // Checked before each chunk is written, with -3 marking cancellation and the
                // partial file deleted in finally.
                if (downloadInfo.cancelled) {
                    downloadInfo.downloadedSize = 0
                    downloadInfo.totalSize = -3
                    // Let's inform the calling class that the task has been cancelled
                    (callback as DownloadService.TaskCallback).onFinished(this)
                    return
                }
                downloadedBytes += len.toLong()
                stream.write(buf, 0, len)
                downloadInfo.downloadedSize = downloadedBytes
                Timber.d("Downloaded = $downloadedBytes")
                // Let's inform the calling class that the download progress has occurred
                (callback as DownloadService.TaskCallback).onProgress(this)
                len = input.read(buf)
            }
        } catch (e: Exception) {
            // Exceptions are reported with code 0 and the exception text as the message.
            downloadInfo.totalSize = -2
            // Let's inform the calling class that we've experienced errors
            (callback as DownloadService.TaskCallback).onError(this, 0, e.toString())
            return
        } finally {
            try {
                stream?.close()
                input?.close()
            } catch (ignored: IOException) {
            }
            if (connection != null) connection.disconnect()
            // Only a cancelled download's file is deleted, so a failed one keeps its partial file.
            if (downloadInfo.cancelled) {
                val fileToBeDeleted = File(downloadInfo.filePath)
                fileToBeDeleted.delete()
            }
        }
        // Let's inform the calling class that the download task has completed
        downloadInfo.totalSize = downloadInfo.downloadedSize
        (callback as DownloadService.TaskCallback).onFinished(this)
    }

    /** The type of the object notified about what's going on with the download  */
    interface DownloadCallback
}
