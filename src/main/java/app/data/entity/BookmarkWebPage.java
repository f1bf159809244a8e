/*
 * Holds one bookmarked page as a mutable record of its id, URL, title, thumbnail and favicon
 * hashes, time, view type and edit-mode flag. Two mask-driven helpers let callers choose, field by
 * field, between a supplied value and a fallback: the mask constructor falls back to fixed
 * defaults, while copyWithDefaults falls back to the source page's values. The nested
 * BookmarkDiffCallback feeds DiffUtil from two bookmark lists. It treats id plus view type as
 * identity and URL, title and edit mode as visible content, and it reports which of those three
 * changed as a set of strings. equals and hashCode cover all eight fields.
 */
package app.data.entity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public final class BookmarkWebPage {
    public long bookmarkId;
    @NonNull
    public String originalUrl;
    @NonNull
    public String title;
    @NonNull
    public String thumbnailHash;
    @NonNull
    public String faviconHash;
    public long time;
    /**
     * viewType defaults to 1 in both the no-argument and mask constructors and is part of item
     * identity in the diff callback, so rows with the same id but different view types count as
     * different items.
     */
    public int viewType;
    /**
     * inEditMode is compared both in equals and in the diff content check, so toggling it makes
     * DiffUtil report a change with the EDITMODE payload.
     */
    public boolean inEditMode;

    public BookmarkWebPage(long bookmarkId, @NonNull String originalUrl, @NonNull String title,
                           @NonNull String thumbnailHash, @NonNull String faviconHash,
                           long time, boolean inEditMode, int viewType) {
        this.bookmarkId = bookmarkId;
        this.originalUrl = originalUrl;
        this.title = title;
        this.thumbnailHash = thumbnailHash;
        this.faviconHash = faviconHash;
        this.time = time;
        this.inEditMode = inEditMode;
        this.viewType = viewType;
    }

    /**
     * All strings start empty and id and time start at zero, so any two pages built this way are
     * equal.
     */
    public BookmarkWebPage() {
        this(0, "", "", "", "", 0, false, 1);
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public BookmarkWebPage(long bookmarkId, String originalUrl, String title, String thumbnailHash,
                           String faviconHash, long time, boolean inEditMode, int viewType, int mask) {
        // Worked example: mask 0x22 has bits 2 and 0x20 set, so originalUrl becomes "" and time
        // becomes 0, while the other six arguments pass through unchanged; bits above 0x80 are
        // never read.
        this((mask & 1) != 0 ? 0L : bookmarkId, (mask & 2) != 0 ? "" : originalUrl, (mask & 4) != 0 ? "" : title,
                (mask & 8) != 0 ? "" : thumbnailHash, (mask & 0x10) != 0 ? "" : faviconHash,
                (mask & 0x20) != 0 ? 0L : time, (mask & 0x40) != 0 ? false : inEditMode,
                (mask & 0x80) != 0 ? 1 : viewType);
    }

    /**
     * Builds a fresh object from the given arguments alone and takes nothing from this instance,
     * so callers must pass every field they want to keep.
     */
    @NonNull
    public BookmarkWebPage copy(long bookmarkId, @NonNull String originalUrl, @NonNull String title,
                                @NonNull String thumbnailHash, @NonNull String faviconHash,
                                long time, boolean inEditMode, int viewType) {
        return new BookmarkWebPage(bookmarkId, originalUrl, title, thumbnailHash, faviconHash, time, inEditMode, viewType);
    }

    // Each set bit of mask keeps the matching value of page instead of the argument.
    public static BookmarkWebPage copyWithDefaults(BookmarkWebPage page, long bookmarkId, String originalUrl,
                                                   String title, String thumbnailHash, String faviconHash,
                                                   long time, boolean inEditMode, int viewType, int mask) {
        // Example: mask 0xBF sets every bit except 0x40, so the result matches page in all fields
        // but takes inEditMode from the argument; mask 0 ignores page's values entirely, and mask
        // 0xFF returns an equal copy of page.
        return page.copy((mask & 1) != 0 ? page.bookmarkId : bookmarkId,
                (mask & 2) != 0 ? page.originalUrl : originalUrl,
                (mask & 4) != 0 ? page.title : title,
                (mask & 8) != 0 ? page.thumbnailHash : thumbnailHash,
                (mask & 0x10) != 0 ? page.faviconHash : faviconHash,
                (mask & 0x20) != 0 ? page.time : time,
                (mask & 0x40) != 0 ? page.inEditMode : inEditMode,
                (mask & 0x80) != 0 ? page.viewType : viewType);
    }

    /**
     * Delegates unchanged to copyWithDefaults; page must not be null, because copy is invoked on
     * it whatever the mask.
     */
    public static BookmarkWebPage copy(BookmarkWebPage page, long bookmarkId, String originalUrl, String title,
                                       String thumbnailHash, String faviconHash, long time, boolean inEditMode,
                                       int viewType, int mask) {
        return copyWithDefaults(page, bookmarkId, originalUrl, title, thumbnailHash, faviconHash, time, inEditMode, viewType, mask);
    }

    public void setBookmarkId(long bookmarkId) {
        this.bookmarkId = bookmarkId;
    }

    public void setOriginalUrl(@NonNull String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setTitle(@NonNull String title) {
        this.title = title;
    }

    public void setThumbnailHash(@NonNull String thumbnailHash) {
        this.thumbnailHash = thumbnailHash;
    }

    public void setFaviconHash(@NonNull String faviconHash) {
        this.faviconHash = faviconHash;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public long getBookmarkId() {
        return bookmarkId;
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

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
    }

    /**
     * Both lists are held by reference, and the positions DiffUtil passes in index straight into
     * them.
     */
    public static final class BookmarkDiffCallback extends DiffUtil.Callback {
        public final List<BookmarkWebPage> oldItems;
        public final List<BookmarkWebPage> newItems;

        public BookmarkDiffCallback(@NonNull List<BookmarkWebPage> oldList, @NonNull List<BookmarkWebPage> newList) {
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
            // Identity needs both id and view type to match; for example, an entry with id 7 shown
            // first as view type 1 and later as view type 2 is reported as a removal plus an
            // insertion rather than a change.
            return oldItems.get(oldItemPosition).bookmarkId == newItems.get(newItemPosition).bookmarkId
                    && oldItems.get(oldItemPosition).viewType == newItems.get(newItemPosition).viewType;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // Thumbnail hash, favicon hash and time are not compared, so a change to them alone
            // leaves the row untouched by DiffUtil.
            return Objects.equals(oldItems.get(oldItemPosition).originalUrl, newItems.get(newItemPosition).originalUrl) &&
                    Objects.equals(oldItems.get(oldItemPosition).title, newItems.get(newItemPosition).title) &&
                    oldItems.get(oldItemPosition).inEditMode == newItems.get(newItemPosition).inEditMode;
        }

        @Nullable
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            final BookmarkWebPage oldItem = oldItems.get(oldItemPosition);
            final BookmarkWebPage newItem = newItems.get(newItemPosition);

            // LinkedHashSet keeps the keys in the order URL, TITLE, EDITMODE as they are added
            // below; DiffUtil asks for a payload only for same items with different contents, so
            // in that case at least one key is present.
            final Set<String> diff = new LinkedHashSet<>();

            if (!Objects.equals(oldItem.originalUrl, newItem.originalUrl)) {
                diff.add("URL");
            }

            if (!Objects.equals(oldItem.title, newItem.title)) {
                diff.add("TITLE");
            }

            if (oldItem.inEditMode != newItem.inEditMode) {
                diff.add("EDITMODE");
            }

            return diff;
        }
    }

    @Override
    public String toString() {
        return "BookmarkWebPage(id=" + bookmarkId
                + ", originalUrl=" + originalUrl
                + ", title=" + title
                + ", thumbnailHash=" + thumbnailHash
                + ", faviconHash=" + faviconHash
                + ", time=" + time + ", inEditMode=" + inEditMode + ", mViewType=" + viewType + ")";
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by XOR of its upper and lower halves; for example, id 5
        // gives 5 and id 2^32 gives 1.
        int result = (int) (bookmarkId ^ bookmarkId >>> 32);
        // The null checks keep hashing from failing even though the public String fields could be
        // assigned null directly.
        result = 31 * result + (originalUrl != null ? originalUrl.hashCode() : 0);
        result = 31 * result + (title != null ? title.hashCode() : 0);
        result = 31 * result + (thumbnailHash != null ? thumbnailHash.hashCode() : 0);
        result = 31 * result + (faviconHash != null ? faviconHash.hashCode() : 0);
        result = 31 * result + (int) (time ^ time >>> 32);
        result = 31 * result + (inEditMode ? 1 : 0);
        // Integer.valueOf(viewType).hashCode() equals viewType itself.
        result = 31 * result + Integer.valueOf(viewType).hashCode();
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;

        if (other instanceof BookmarkWebPage) {
            final BookmarkWebPage otherBookmark = (BookmarkWebPage) other;
            // All eight fields take part, matching hashCode; because the fields are mutable,
            // changing one after the object is placed in a hash-based collection changes its hash
            // code.
            return bookmarkId == otherBookmark.bookmarkId
                    && Objects.equals(originalUrl, otherBookmark.originalUrl)
                    && Objects.equals(title, otherBookmark.title)
                    && Objects.equals(thumbnailHash, otherBookmark.thumbnailHash)
                    && Objects.equals(faviconHash, otherBookmark.faviconHash)
                    && time == otherBookmark.time
                    && inEditMode == otherBookmark.inEditMode
                    && viewType == otherBookmark.viewType;
        }

        return false;
    }
}
