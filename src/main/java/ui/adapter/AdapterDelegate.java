package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Creates and binds the view holders for one kind of item of a {@link DelegateAdapter}.
 */
public abstract class AdapterDelegate<T> {
    /**
     * @param items    Adapter's data source
     * @param position Position of the item
     * @return true if this AdapterDelegate handles the item at the given position
     */
    public abstract boolean isForViewType(T items, int position);

    /**
     * Creates a new view holder.
     *
     * @param parent The {@link ViewGroup} into which the new view holder's view will be added.
     * @return The newly created {@link RecyclerView.ViewHolder}
     */
    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    /**
     * @param items      The adapter's data source.
     * @param position   The adapter's position.
     * @param viewHolder The {@link RecyclerView.ViewHolder} to bind data to.
     * @param payloads   The payloads of a partial bind, or null for a full bind.
     */
    public abstract void bindViewHolder(T items, int position,
                                        RecyclerView.ViewHolder viewHolder,
                                        List<Object> payloads);
}
