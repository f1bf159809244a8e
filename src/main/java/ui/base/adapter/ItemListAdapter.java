package ui.base.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import ui.adapter.DelegateAdapter;

/** Adapter over a mutable list of items, with helpers to insert and remove items. */
public class ItemListAdapter extends DelegateAdapter<List<Object>> implements ListItemMarker {

  public final List<Object> listItems;

  /**
   * Set only in onAttachedToRecyclerView. Until then the notify and scroll flags below make these
   * methods throw.
   */
  public RecyclerView recyclerView;

  /** Standard constructor */
  public ItemListAdapter(List<Object> listItems) {
    if (listItems == null) {
      Intrinsics.checkNotNullParameter(listItems, "listItems");
      throw null;
    }

    this.listItems = listItems;
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Inserts an item at the position and notifies the adapter; if executeAfterNotify is set, the
   * position is then passed on to the RecyclerView.
   */
  public void insertItem(int position, Object any, boolean executeAfterNotify) {
    if (any == null) {
      Intrinsics.checkNotNullParameter(any, "any");
      throw null;
    }

    // A negative position is ignored. A position past the end of the list makes List.add throw.
    if (position >= 0) {
      listItems.add(position, any);
      notifyItemRangeInserted(position, 1);

      if (executeAfterNotify) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
          Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
          throw null;
        }
        recyclerView.scrollToPosition(position);
      }
    }
  }

  /**
   * Inserts the items at the position and notifies the adapter; if notify is set, the position is
   * then passed on to the RecyclerView.
   */
  public void insertItems(int position, List<? extends Object> insertList, boolean notify) {
    if (insertList == null) {
      Intrinsics.checkNotNullParameter(insertList, "insertList");
      throw null;
    }

    if (position < 0) {
      return;
    }

    int countInsert = insertList.size();
    // An empty list changes nothing and sends no notification.
    if (countInsert <= 0) {
      return;
    }

    listItems.addAll(position, insertList);
    notifyItemRangeInserted(position, countInsert);

    if (notify) {
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
      }
      recyclerView.scrollToPosition(position);
    }
  }

  public void addItems(List<? extends Object> insertList, boolean notify) {
    if (insertList == null) {
      Intrinsics.checkNotNullParameter(insertList, "insertList");
      throw null;
    }

    // Appends after the current item count.
    insertItems(getItemCount(), insertList, notify);
  }

  @Override
  public void onAttachedToRecyclerView(RecyclerView recyclerView) {
    if (recyclerView == null) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      throw null;
    }

    super.onAttachedToRecyclerView(recyclerView);
    this.recyclerView = recyclerView;
  }

  /**
   * Removes "removeCount" items starting at the position and notifies the adapter; if
   * scrollPosition is set, the previous position is then passed on to the RecyclerView.
   */
  public void removeItems(int position, int removeCount, boolean scrollPosition) {
    int itemsCount = getItemCount();
    // The whole range must lie inside the list, or nothing is removed. For example, removing 3
    // items from position 2 needs at least 5 items.
    if (position < 0 || removeCount <= 0 || position + removeCount > itemsCount) {
      return;
    }

    for (int i = 0; i < removeCount; i++) {
      // Removing at the same index each time works because later items shift down. Position 2 with
      // count 3 removes the old items 2, 3 and 4.
      listItems.remove(position);
    }

    notifyItemRangeRemoved(position, removeCount);

    if (scrollPosition) {
      int prevPosition = position - 1;
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
      }
      // Clamped so that removing from position 0 passes 0, not -1.
      recyclerView.scrollToPosition(prevPosition < 0 ? 0 : prevPosition);
    }
  }

  /**
   * Removes the item at the position and notifies the adapter; if scrollPosition is set, the
   * previous position is then passed on to the RecyclerView.
   */
  public void removeItem(int position, boolean scrollPosition) {
    int itemsCount = getItemCount();
    if (position < 0 || itemsCount <= position) {
      return;
    }

    listItems.remove(position);
    notifyItemRangeRemoved(position, 1);

    if (scrollPosition) {
      int prevPosition = position - 1;
      RecyclerView recyclerView = this.recyclerView;
      if (recyclerView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("mRecyclerView");
        throw null;
      }
      recyclerView.scrollToPosition(prevPosition < 0 ? 0 : prevPosition);
    }
  }
}
