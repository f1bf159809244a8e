package ui.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Routes every view-type, create, bind and lifecycle callback to one DelegationManager that holds
 * the registered delegates.
 */
public abstract class DelegateAdapter<T> extends RecyclerView.f_2 {
    public T items;
    public DelegationManager<T> delegationManager;

    public DelegateAdapter() {
        this.delegationManager = new DelegationManager<>();
    }

    @Override
    public int a(int position) {
        return delegationManager.getItemViewType(items, position);
    }

    @Override
    public RecyclerView.c0 b(ViewGroup parent, int viewType) {
        DelegationManager<T> manager = delegationManager;
        // Falls back to the manager's fallback delegate when no delegate is registered for the view type
        AdapterDelegate delegate = manager.delegates.b(viewType, manager.fallbackDelegate);
        // Fails fast when a view type has neither a registered delegate nor a fallback delegate.
        if (delegate == null) {
            throw new NullPointerException("No AdapterDelegate added for ViewType " + viewType);
        }
        RecyclerView.c0 holder = delegate.createViewHolder(parent);
        // A delegate returning null is reported here, with the delegate and the view type, rather
        // than failing later.
        if (holder == null) {
            throw new NullPointerException("ViewHolder returned from AdapterDelegate " + delegate + " for ViewType ="
                    + viewType + " is null!");
        }
        return holder;
    }

    @Override
    public void a(RecyclerView.c0 holder, int position, List payloads) {
        delegationManager.onBindViewHolder(items, position, holder, payloads);
    }

    @Override
    public void b(RecyclerView.c0 holder, int position) {
        // Null payloads request a full bind, as bindViewHolder documents.
        delegationManager.onBindViewHolder(items, position, holder, null);
    }

    @Override
    public void b(RecyclerView.c0 holder) {
        delegationManager.onViewRecycled(holder);
    }

    @Override
    public void c(RecyclerView.c0 holder) {
        delegationManager.onViewAttachedToWindow(holder);
    }

    @Override
    public void d(RecyclerView.c0 holder) {
        delegationManager.onViewDetachedFromWindow(holder);
    }

    @Override
    public boolean a(RecyclerView.c0 holder) {
        delegationManager.onFailedToRecycleView(holder);
        // Returns false whatever the manager did with the holder.
        return false;
    }
}
