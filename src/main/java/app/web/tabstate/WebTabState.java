/*
 * Holds the state of one browser tab and converts it to and from JSON. The thumbnail bitmap is
 * kept as a PNG file in the app cache, named by the hash of its bytes. Ten fields form a value:
 * only they feed the constructors, copy, equals, hashCode and toString, while the web view, chrome
 * client, saved bundle and dirty flag sit outside it. toJson writes the value fields and, when
 * asked, refreshes the cached thumbnail file; the JSON constructor reads the same keys back and
 * loads the bitmaps from the cache directories.
 */
package app.web.tabstate;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.webkit.WebChromeClient;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

import ui.webview.ThumbnailWebView;
import util.ViewUtils;

public final class WebTabState {
    public String currentOriginalUrl;
    public String currentTitle;
    public boolean selected;
    /**
     * Name of the thumbnail's file under cacheDir/tabthumbs. toJson sets it to the hash of the PNG
     * bytes, and a non-null value makes toJson emit the thumbnail key.
     */
    public String thumbnailHash;
    /**
     * Name of the favicon's file under cacheDir/favicons; this class only reads that directory and
     * never writes favicon files.
     */
    public String faviconHash;
    public Bitmap thumbnail;
    public Bitmap favicon;
    public long timeCreated;
    /**
     * Not written to JSON, so a tab rebuilt from JSON always gets the default 1 from the masked
     * constructor.
     */
    public int mViewType;
    public boolean inEditMode;
    /**
     * These four fields lie outside the ten-field value. Every constructor leaves them null or
     * false, and equals, hashCode, toString and the JSON ignore them.
     */
    public ThumbnailWebView webView;
    public boolean dirty;
    public WebChromeClient chromeClient;
    public Bundle savedState;

    /**
     * Builds a new state from exactly the ten given values; the bitmaps are shared by reference,
     * not duplicated.
     */
    public final WebTabState copy(String currentOriginalUrl, String currentTitle, boolean selected, String thumbnailHash, String faviconHash, Bitmap thumbnail, Bitmap favicon, long timeCreated, int mViewType, boolean inEditMode) {
        return new WebTabState(currentOriginalUrl, currentTitle, selected, thumbnailHash, faviconHash, thumbnail, favicon, timeCreated, mViewType, inEditMode);
    }


    @Override
    public boolean equals(Object obj) {
        // Two states are equal when all ten value fields match, with two nulls counting as equal;
        // webView and the other runtime fields play no part.
        if (this != obj) {
            return obj instanceof WebTabState && Intrinsics.areEqual(this.currentOriginalUrl, ((WebTabState)obj).currentOriginalUrl) && Intrinsics.areEqual(this.currentTitle, ((WebTabState)obj).currentTitle) && this.selected == ((WebTabState)obj).selected && Intrinsics.areEqual(this.thumbnailHash, ((WebTabState)obj).thumbnailHash) && Intrinsics.areEqual(this.faviconHash, ((WebTabState)obj).faviconHash) && Intrinsics.areEqual(this.thumbnail, ((WebTabState)obj).thumbnail) && Intrinsics.areEqual(this.favicon, ((WebTabState)obj).favicon) && this.timeCreated == ((WebTabState)obj).timeCreated && this.mViewType == ((WebTabState)obj).mViewType && this.inEditMode == ((WebTabState)obj).inEditMode;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the ten value fields with multiplier 31 in declaration order, counting null as 0
        // and true as 1, which matches the fields that equals compares.
        String value = this.currentOriginalUrl;
        int result = (value != null ? value.hashCode() : 0) * 31;
        value = this.currentTitle;
        result = (result + (value != null ? value.hashCode() : 0)) * 31 + (this.selected ? 1 : 0);
        value = this.thumbnailHash;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        value = this.faviconHash;
        result = result * 31 + (value != null ? value.hashCode() : 0);
        Bitmap bitmap = this.thumbnail;
        result = result * 31 + (bitmap != null ? bitmap.hashCode() : 0);
        bitmap = this.favicon;
        result = (result * 31 + (bitmap != null ? bitmap.hashCode() : 0)) * 31;
        long time = this.timeCreated;
        // The long is folded into an int by xoring its high half into its low half. For example,
        // timeCreated 0x100000002 gives 0x100000002 ^ 0x1 = 0x100000003, whose low 32 bits are 3.
        result = (result + (int)(time ^ time >>> 32)) * 31 + this.mViewType;
        return result * 31 + (this.inEditMode ? 1 : 0);
    }

    @Override
    public String toString() {
        return "WebTabState(currentOriginalUrl=" + this.currentOriginalUrl + ", currentTitle=" + this.currentTitle + ", selected=" + this.selected + ", thumbnailHash=" + this.thumbnailHash + ", faviconHash=" + this.faviconHash + ", thumbnail=" + this.thumbnail + ", favicon=" + this.favicon + ", timeCreated=" + this.timeCreated + ", mViewType=" + this.mViewType + ", inEditMode=" + this.inEditMode + ")";
    }

    public WebTabState(String currentOriginalUrl, String currentTitle, boolean selected, String thumbnailHash, String faviconHash, Bitmap thumbnail, Bitmap favicon, long timeCreated, int mViewType, boolean inEditMode) {
        this.currentOriginalUrl = currentOriginalUrl;
        this.currentTitle = currentTitle;
        this.selected = selected;
        this.thumbnailHash = thumbnailHash;
        this.faviconHash = faviconHash;
        this.thumbnail = thumbnail;
        this.favicon = favicon;
        this.timeCreated = timeCreated;
        this.mViewType = mViewType;
        this.inEditMode = inEditMode;
    }

    // Uses the default value for every parameter whose bit is set in mask
    public WebTabState(String url, String title, boolean selected, String thumbnailHash, String faviconHash, Bitmap thumbnail, Bitmap favicon, long timeCreated, int viewType, boolean inEditMode, int mask) {
        // Bit values 1, 2, 4 up to 512 match the parameters in order. The defaults are null, false
        // or 0, except the view type, which defaults to 1. Mask 1023 sets all ten bits, so every
        // passed value is ignored.
        this((mask & 1) != 0 ? null : url,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? false : selected,
                (mask & 8) != 0 ? null : thumbnailHash,
                (mask & 16) != 0 ? null : faviconHash,
                (mask & 32) != 0 ? null : thumbnail,
                (mask & 64) != 0 ? null : favicon,
                (mask & 128) != 0 ? 0L : timeCreated,
                (mask & 256) != 0 ? 1 : viewType,
                (mask & 512) != 0 ? false : inEditMode);
    }

    /**
     * Passes mask 1023, so the tab starts with every field at its default and a view type of 1,
     * not the 0 written here.
     */
    public WebTabState() {
        this(null, null, false, null, null, null, null, 0L, 0, false, 1023);
    }

    // Copies tabState, keeping its value for every parameter whose bit is set in mask
    public static WebTabState copy$default(WebTabState tabState, String url, String title, boolean selected, String thumbnailHash, String faviconHash, Bitmap thumbnail, Bitmap favicon, long timeCreated, int viewType, boolean inEditMode, int mask) {
        // Parameters whose bit is clear keep the passed value. With mask 4, for example, only
        // selected comes from tabState and the other nine come from the arguments.
        if ((mask & 1) != 0) {
            url = tabState.currentOriginalUrl;
        }

        if ((mask & 2) != 0) {
            title = tabState.currentTitle;
        }

        if ((mask & 4) != 0) {
            selected = tabState.selected;
        }

        if ((mask & 8) != 0) {
            thumbnailHash = tabState.thumbnailHash;
        }

        if ((mask & 16) != 0) {
            faviconHash = tabState.faviconHash;
        }

        if ((mask & 32) != 0) {
            thumbnail = tabState.thumbnail;
        }

        if ((mask & 64) != 0) {
            favicon = tabState.favicon;
        }

        if ((mask & 128) != 0) {
            timeCreated = tabState.timeCreated;
        }

        if ((mask & 256) != 0) {
            viewType = tabState.mViewType;
        }

        if ((mask & 512) != 0) {
            inEditMode = tabState.inEditMode;
        }

        // The result is always a new object built by the ten-argument copy, so runtime fields such
        // as webView are not carried over.
        return tabState.copy(url, title, selected, thumbnailHash, faviconHash, thumbnail, favicon, timeCreated, viewType, inEditMode);
    }

    public static WebTabState copy(WebTabState tabState, String url, String title, boolean selected, String thumbnailHash, String faviconHash, Bitmap thumbnail, Bitmap favicon, long timeCreated, int viewType, boolean inEditMode, int mask) {
        return copy$default(tabState, url, title, selected, thumbnailHash, faviconHash, thumbnail, favicon, timeCreated, viewType, inEditMode, mask);
    }

    /**
     * Passes mask 1023, so every value field is taken from this tab and the arguments given here
     * are ignored.
     */
    public final WebTabState copy() {
        return copy$default(this, null, null, false, null, null, null, null, 0L, 0, false, 1023);
    }

    public final ThumbnailWebView getTabListener() {
        return webView;
    }

    public final void setTabListener(ThumbnailWebView webView) {
        this.webView = webView;
    }

    /**
     * Keeps the thumbnail in the cache (cacheDir/tabthumbs) when save is set, as toJson does.
     */
    public final void update(Context owner, boolean save) {
        // The JSON built here is dropped, so only the cache side effects count. With save true the
        // thumbnail file and thumbnailHash may change; with save false nothing outlasts the call.
        toJson(owner, save);
    }

    public WebTabState(Context context, JSONObject json) {
        this(null, null, false, null, null, null, null, 0L, 0, false, 1023);
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (json == null) {
            Intrinsics.checkNotNullParameter(json, "json");
            throw null;
        }

        // Keys are read in order, and a JSONException stops the rest. A null url or title is
        // saved as a missing key and read back as null.
        try {
            // Worked case: a JSON with url and title but no selected key sets both strings before
            // getBoolean throws. As a result, selected stays false, timeCreated stays 0 and no
            // bitmap is loaded.
            this.currentOriginalUrl = json.optString("url", null);
            this.currentTitle = json.optString("title", null);
            this.selected = json.getBoolean("selected");
            this.timeCreated = json.getLong("timeCreated");
            if (json.has("thumbnail")) {
                // The stored hash is kept even when its file is gone, and then thumbnail stays
                // null. A file that BitmapFactory cannot decode also leaves it null.
                this.thumbnailHash = json.getString("thumbnail");
                File cacheDir = context.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
                File file = new File(cacheDir.getAbsolutePath() + File.separator + "tabthumbs" + File.separator + this.thumbnailHash);
                if (file.exists()) {
                    this.thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }

            // Favicons are read the same way from cacheDir/favicons; with no key, both faviconHash
            // and favicon stay null.
            if (json.has("favicon")) {
                this.faviconHash = json.getString("favicon");
                File cacheDir = context.getCacheDir();
                Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
                File file = new File(cacheDir.getAbsolutePath() + File.separator + "favicons" + File.separator + this.faviconHash);
                if (file.exists()) {
                    this.favicon = BitmapFactory.decodeFile(file.getAbsolutePath());
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final JSONObject toJson(Context context, boolean saveIconsToCache) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        JSONObject json = new JSONObject();

        try {
            json.put("url", this.currentOriginalUrl);
            json.put("title", this.currentTitle);
            json.put("selected", this.selected);
            json.put("timeCreated", this.timeCreated);

            // Without the cache flag, neither the thumbnail nor the favicon key is written even
            // when its hash is set, so a tab rebuilt from this JSON loses both bitmaps.
            if (!saveIconsToCache) {
                return json;
            }

            File cacheDir = context.getCacheDir();
            Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
            File thumbsDir = new File(cacheDir.getAbsolutePath() + File.separator + "tabthumbs");
            // The directory check or mkdir runs before the thumbnail test, so the directory may be
            // created for a tab with no thumbnail. A failed mkdir skips the write, but stored
            // hashes are still emitted below.
            if ((thumbsDir.exists() || thumbsDir.mkdir()) && this.thumbnail != null) {
                // The thumbnail is stored in the cache under the hash of its PNG bytes
                try {
                    ByteArrayOutputStream bitmapStream = new ByteArrayOutputStream();
                    Bitmap bitmap = this.thumbnail;
                    if (bitmap == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }

                    // PNG is lossless, so the quality value is ignored; the hash is taken over the
                    // encoded bytes.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bitmapStream);
                    byte[] bitmapBytes = bitmapStream.toByteArray();
                    Intrinsics.checkNotNullExpressionValue(bitmapBytes, "bitmapBytes");
                    String hash = ViewUtils.hash(bitmapBytes);
                    // A null hash, or one equal to the stored hash, skips the write, so an
                    // unchanged thumbnail costs only the compress and the hash.
                    if (hash != null && !Intrinsics.areEqual(hash, this.thumbnailHash)) {
                        if (this.thumbnailHash != null) {
                            // The old file must be deleted before thumbnailHash is cleared,
                            // because deleteThumbnailFile builds its path from that field.
                            deleteThumbnailFile(context);
                            this.thumbnailHash = null;
                        }

                        File file = new File(thumbsDir.getAbsolutePath() + File.separator + hash);
                        FileOutputStream out = null;

                        try {
                            out = new FileOutputStream(file);
                            out.write(bitmapBytes);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            if (out != null) {
                                out.close();
                            }
                        }

                        this.thumbnailHash = hash;
                        json.put("thumbnail", this.thumbnailHash);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // An unchanged thumbnail keeps its file and its key.
            if (this.thumbnailHash != null) {
                json.put("thumbnail", this.thumbnailHash);
            }

            if (this.faviconHash != null) {
                json.put("favicon", this.faviconHash);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    public final void setThumbnailHash(String thumbnailHash) {
        this.thumbnailHash = thumbnailHash;
    }

    public final void setFaviconHash(String faviconHash) {
        this.faviconHash = faviconHash;
    }

    public final void setTimeCreated(long timeCreated) {
        this.timeCreated = timeCreated;
    }

    /**
     * Removes the cached file but leaves thumbnailHash unchanged, so a later toJson still emits
     * the old key.
     */
    public final void deleteThumbnailIfSet(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }

        if (thumbnailHash != null) {
            deleteThumbnailFile(context);
        }
    }

    public final void deleteThumbnailFile(Context context) {
        // Expects thumbnailHash to be set, as both callers here check first. Context is not
        // null-checked, and a failed delete goes unnoticed because the result of delete is
        // ignored.
        File cacheDir = context.getCacheDir();
        Intrinsics.checkNotNullExpressionValue(cacheDir, "context.cacheDir");
        String path = cacheDir.getAbsolutePath() + File.separator + "tabthumbs" + File.separator + this.thumbnailHash;
        File file = new File(path);
        file.delete();
    }
}
