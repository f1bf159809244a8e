/*
 * Holds one browsing history entry as an immutable record whose id, URL, title, thumbnail and
 * favicon hashes and time are all final and set once in a constructor. The mask constructor lets a
 * caller replace chosen arguments with defaults of zero or the empty string. equals and hashCode
 * cover all six fields. The nested HistoryDiffCallback uses the id as item identity and full
 * equality as content for DiffUtil.
 */
package app.data.entity;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;
import java.util.Objects;

public final class HistoryWebPage {
    public final long historyId;
    @NonNull
    public final String originalUrl;
    @NonNull
    public final String title;
    @NonNull
    public final String thumbnailHash;
    @NonNull
    public final String faviconHash;
    public final long time;

    public HistoryWebPage(long id, @NonNull String originalUrl, @NonNull String title, @NonNull String thumbnailHash, @NonNull String faviconHash, long time) {
        this.historyId = id;
        this.originalUrl = originalUrl;
        this.title = title;
        this.thumbnailHash = thumbnailHash;
        this.faviconHash = faviconHash;
        this.time = time;
    }

    /**
     * Strings start empty and id and time start at zero, so two entries built this way are equal.
     */
    public HistoryWebPage() {
        this(0, "", "", "", "", 0);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public HistoryWebPage(long id, String originalUrl, String title, String thumbnailHash, String faviconHash,
                          long time, int mask) {
        // Example: mask 0x21 sets bits 1 and 0x20, which zeroes id and time and keeps the four
        // strings; bits above 0x20 are never read.
        this((mask & 1) != 0 ? 0L : id, (mask & 2) != 0 ? "" : originalUrl, (mask & 4) != 0 ? "" : title,
                (mask & 8) != 0 ? "" : thumbnailHash, (mask & 0x10) != 0 ? "" : faviconHash,
                (mask & 0x20) != 0 ? 0L : time);
    }

    public long getTime() {
        return time;
    }

    public long getHistoryId() {
        return historyId;
    }

    @NonNull
    public String getOriginalUrl() {
        return originalUrl;
    }

    @NonNull
    public String getTitle() {
        return title;
    }

    @NonNull
    public String getThumbnailHash() {
        return thumbnailHash;
    }

    @NonNull
    public String getFaviconHash() {
        return faviconHash;
    }

    @Override
    public String toString() {
        return "HistoryWebPage(id=" + historyId + ", originalUrl=" + originalUrl
                + ", title=" + title
                + ", thumbnailHash=" + thumbnailHash
                + ", faviconHash=" + faviconHash
                + ", time=" + time + ")";
    }

    @Override
    public int hashCode() {
        // XOR of the upper and lower halves folds the 64-bit id into an int, and the same step is
        // applied to time below.
        int result = (int) (historyId ^ historyId >>> 32);
        result = 31 * result + (originalUrl != null ? originalUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (thumbnailHash != null ? thumbnailHash.hashCode() : 0);
        result = 31 * result + (faviconHash != null ? faviconHash.hashCode() : 0);
        result = 31 * result + (int) (time ^ time >>> 32);

        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other instanceof HistoryWebPage) {
            final HistoryWebPage otherHistory = (HistoryWebPage) other;
            // Since every field is final and the strings are immutable, the hash code stays stable
            // while the object sits in a hash-based collection.
            return historyId == otherHistory.historyId
                    && Objects.equals(originalUrl, otherHistory.originalUrl)
                    && Objects.equals(title, otherHistory.title)
                    && Objects.equals(thumbnailHash, otherHistory.thumbnailHash)
                    && Objects.equals(faviconHash, otherHistory.faviconHash)
                    && time == otherHistory.time;
        }

        return false;
    }

    public static final class HistoryDiffCallback extends DiffUtil.Callback {
        public final List<HistoryWebPage> oldItems;
        public final List<HistoryWebPage> newItems;

        /**
         * Both lists are kept by reference, so positions from DiffUtil index directly into them.
         */
        public HistoryDiffCallback(@NonNull List<HistoryWebPage> oldList, @NonNull List<HistoryWebPage> newList) {
            oldItems = oldList;
            newItems = newList;
        }

        @Override
        public int getOldListSize() {
            return oldItems.size();
        }

        @Override
        public int getNewListSize() {
            return newItems.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Only the id decides identity, so an entry whose URL changes but keeps its id is
            // reported as changed rather than removed and inserted.
            return oldItems.get(oldItemPosition).historyId == newItems.get(newItemPosition).historyId;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Every field counts as content, so a title, thumbnail or favicon change rebinds the
            // row. No change payload is supplied, so a changed row is rebound in full.
            return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition));
        }
    }
}
