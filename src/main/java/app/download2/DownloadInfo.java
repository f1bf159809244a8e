/*
 * A serializable download record that holds the URL, name, path, progress and a cancel flag, plus
 * two negative status constants reachable statically or through COMPANION.
 */
package app.download2;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class DownloadInfo implements Serializable {
    public static final COMPANION COMPANION = new COMPANION(null);
    public String url;
    public String fileName;
    public String filePath;
    /**
     * volatile makes reads and writes of these fields visible across threads, and makes them
     * atomic for the long fields.
     */
    public volatile long downloadedSize;
    public volatile long totalSize;
    public volatile boolean cancelled;

    public DownloadInfo() {
        PostDownloadAction action = PostDownloadAction.NOP;
    }

    /**
     * Both status values are fixed and negative, and COMPANION returns the same numbers.
     */
    public static final long getPendingStatus() {
        return -2L;
    }

    public static final long getPausedStatus() {
        return -3L;
    }

    public enum PostDownloadAction {
        NOP,
        INSTALL;

        PostDownloadAction() {
        }
    }

    public static final class COMPANION {
        public COMPANION(DefaultConstructorMarker $constructor_marker) {
        }

        public final long getPendingStatus() {
            DownloadInfo.getPendingStatus();
            return -2L;
        }

        public final long getPausedStatus() {
            DownloadInfo.getPausedStatus();
            return -3L;
        }
    }
}
