/*
 * Maps RecyclerView view types to delegates. The type of a position is the key of the first
 * delegate that accepts it, and binding later looks the delegate up again by the holder's type. A
 * type with no delegate falls back to fallbackDelegate.
 */
package ui.adapter;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Holds the AdapterDelegates of a DelegateAdapter, one view type each, and hands every item to the
 * delegate that takes it.
 */
public class DelegationManager<T> {
    public final SparseArrayCompat<AdapterDelegate<T>> delegates = new SparseArrayCompat<>();
    public AdapterDelegate<T> fallbackDelegate;

    /** Registers the delegate under the next view type, in the order of the calls. */
    public DelegationManager<T> addDelegate(AdapterDelegate<T> delegate) {
        // The key is the current count, so delegates get 0, 1, 2 and so on in the order they are
        // added; three calls give types 0, 1 and 2.
        delegates.put(delegates.size(), delegate);
        return this;
    }

    public int getItemViewType(T items, int position) {
        // Asks the delegates in key order and returns the first that claims the position, so an
        // earlier delegate wins when two match; if none matches, it throws.
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.valueAt(i).isForViewType(items, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new NullPointerException("No AdapterDelegate added that matches position=" + position);
    }

    public void onBindViewHolder(T items, int position, RecyclerView.ViewHolder holder, List payloads) {
        AdapterDelegate<T> delegate = delegates.get(holder.getItemViewType(), fallbackDelegate);
        // Binding throws only when the view type has no delegate and fallbackDelegate is null as
        // well.
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + holder.getItemViewType());
        }
        delegate.bindViewHolder(items, position, holder, payloads);
    }

    // AdapterDelegate declares no hooks for the holder's lifecycle, so these have nothing to forward.
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
    }

    public void onFailedToRecycleView(RecyclerView.ViewHolder holder) {
    }
}
