/*
 * Compares two WebTabState lists for DiffUtil. Rows match by creation time plus view type, and
 * count as unchanged when URL, title, selection, thumbnail hash, favicon hash and edit mode all
 * agree. Otherwise getChangePayload reports the set of changed part names. TabAdapter's partial
 * bind updates title, thumbnail, selection and edit mode from those names in place, and rebinds
 * fully for the rest.
 */
package app.tab.ui;

import app.web.tabstate.WebTabState;
import androidx.recyclerview.widget.DiffUtil;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class TabDiffCallback extends DiffUtil.Callback {
    public final List<WebTabState> oldList;
    public final List<WebTabState> newList;

    /**
     * Both lists are kept by reference, so neither may change while DiffUtil is running over them.
     */
    public TabDiffCallback(List<WebTabState> oldList, List<WebTabState> newList) {
        super();
        if (oldList == null) {
            Intrinsics.throwNpe("oldList");
            throw null;
        } else if (newList != null) {
            this.oldList = oldList;
            this.newList = newList;
        } else {
            Intrinsics.throwNpe("newList");
            throw null;
        }
    }

    // old list size
    @Override
    public int getOldListSize() {
        return this.oldList.size();
    }

    // new list size
    @Override
    public int getNewListSize() {
        return this.newList.size();
    }

    // same tab: equal creation time and view type
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // Example: an old and a new tab both created at time 100, with equal view types, match
        // even if their URLs differ. areContentsTheSame then decides whether a change is reported.
        return this.oldList.get(oldItemPosition).timeCreated == this.newList.get(newItemPosition).timeCreated && this.oldList.get(oldItemPosition).mViewType == this.newList.get(newItemPosition).mViewType;
    }

    // unchanged contents
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Intrinsics.areEqual treats two nulls as equal, so two tabs that both lack a title count
        // as having the same title.
        return Intrinsics.areEqual(this.oldList.get(oldItemPosition).currentOriginalUrl, this.newList.get(newItemPosition).currentOriginalUrl) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).currentTitle, this.newList.get(newItemPosition).currentTitle) && this.oldList.get(oldItemPosition).selected == this.newList.get(newItemPosition).selected && Intrinsics.areEqual(this.oldList.get(oldItemPosition).thumbnailHash, this.newList.get(newItemPosition).thumbnailHash) && Intrinsics.areEqual(this.oldList.get(oldItemPosition).faviconHash, this.newList.get(newItemPosition).faviconHash) && this.oldList.get(oldItemPosition).inEditMode == this.newList.get(newItemPosition).inEditMode;
    }

    // names of the changed parts, used as the bind payload
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        WebTabState newTab = this.newList.get(newItemPosition);
        WebTabState oldTab = this.oldList.get(oldItemPosition);
        // LinkedHashSet keeps the names in check order. Example: a tab whose title and selection
        // both changed yields {TITLE, SELECTED}.
        Set<String> payloads = new LinkedHashSet<>();
        if (!Intrinsics.areEqual(oldTab.currentOriginalUrl, newTab.currentOriginalUrl)) {
            payloads.add("URL");
        }
        if (!Intrinsics.areEqual(oldTab.currentTitle, newTab.currentTitle)) {
            payloads.add("TITLE");
        }
        if (oldTab.selected != newTab.selected) {
            payloads.add("SELECTED");
        }
        // THUMBNAIL is also reported when the bitmap object differs, even if the hashes agree.
        if (!Intrinsics.areEqual(oldTab.thumbnailHash, newTab.thumbnailHash) || !Intrinsics.areEqual(oldTab.thumbnail, newTab.thumbnail)) {
            payloads.add("THUMBNAIL");
        }
        if (!Intrinsics.areEqual(oldTab.faviconHash, newTab.faviconHash)) {
            payloads.add("FAVICON");
        }
        if (oldTab.inEditMode != newTab.inEditMode) {
            payloads.add("EDITMODE");
        }
        return payloads;
    }
}
