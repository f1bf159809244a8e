/*
 * Adapts a RecyclerView to a set of AdapterDelegates held by a DelegationManager. The manager maps
 * each position of items to a view type and routes binding and holder lifecycle events, while this
 * class creates holders itself by looking up the delegate for a view type or falling back to the
 * manager's fallback delegate.
 */
package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class DelegateAdapter<T> extends RecyclerView.Adapter {
    /**
     * The whole data source, passed unchanged to the manager and delegates for every position; it
     * stays null until a subclass sets it.
     */
    public T items;
    public DelegationManager<T> delegationManager;

    /**
     * Each adapter gets its own manager; delegates must be registered on it through
     * getDelegatesManager, since onCreateViewHolder looks them up there.
     */
    public DelegateAdapter() {
        this.delegationManager = new DelegationManager<>();
    }

    public DelegationManager<T> getDelegatesManager() {
        return delegationManager;
    }

    @Override
    public int getItemViewType(int position) {
        return delegationManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelegationManager<T> manager = delegationManager;
        // Falls back to the manager's fallback delegate when no delegate is registered for the view type
        AdapterDelegate delegate = manager.delegates.get(viewType, manager.fallbackDelegate);
        // Thrown only when neither a delegate for this view type nor a fallback delegate is
        // registered.
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        RecyclerView.ViewHolder holder = delegate.createViewHolder(parent);
        // A null holder from a delegate is rejected here instead of being handed back to
        // RecyclerView.
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType ="
                    + viewType + " is null!");
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        delegationManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A null payload list tells the delegate to perform a full bind rather than a partial one.
        delegationManager.onBindViewHolder(items, position, holder, null);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        delegationManager.onViewRecycled(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        delegationManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        delegationManager.onViewDetachedFromWindow(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        delegationManager.onFailedToRecycleView(holder);
        // Returns false whatever the manager does, so RecyclerView discards a holder that failed
        // to recycle instead of reusing it.
        return false;
    }
}
