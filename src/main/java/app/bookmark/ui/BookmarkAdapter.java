/*
 * Shows HistoryWebPage entries in a RecyclerView. A page with a negative historyId renders as a
 * clear-history button, and any other page renders as a title-and-favicon row. Callers fill the
 * public items list and notify the adapter. getItemViewType picks the row kind, onCreateViewHolder
 * inflates the matching layout and records the parent's context, and onBindViewHolder wires
 * content, focus and clicks. Both click actions cast the listener to
 * TabSettingFragment.HistoryClearDialog, so a listener of any other BookmarkListener type throws
 * ClassCastException on click.
 */
package app.bookmark.ui;

import app.data.entity.HistoryWebPage;
import app.tabs.TabSettingFragment;
import app.tabs.TabSettingFragment.HistoryClearDialog;
import common.ui.view.util.ViewUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obritra.vsmartbrowser.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BookmarkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list, read by position in every adapter callback. It starts empty and is filled from
     * outside, and each change needs a notify call so RecyclerView re-reads the count and view
     * types.
     */
    public final List<HistoryWebPage> items;
    public final BookmarkListener listener;

    /**
     * Set from the parent view in each onCreateViewHolder call. getContext and
     * BookmarkFocusListener throw while it is still null, which is fine because RecyclerView
     * creates a holder before binding it.
     */
    public Context context;

    public BookmarkAdapter(BookmarkListener listener) {
        super();

        if (listener == null) {
            Intrinsics.throwNpe("listener");
            throw null;
        }

        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        HistoryWebPage item = items.get(position);
        // Example: an entry with historyId -1 gives type 2 and gets the clear-history layout,
        // while historyId 0 or above gives type 1.
        if (item.historyId < 0) {
           return 2; // clear history button row
        }

        return 1; // regular bookmark row
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (parent == null) {
            Intrinsics.throwNpe("parent");
            throw null;
        }

        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;

        View view;
        // Every type except 1 gets the clear-history layout, so types 1 and 2 are the ones
        // expected here.
        if (viewType == 1) {
            // Inflate regular bookmark layout
            view = LayoutInflater.from(this.context).inflate(R.layout.tab_bookmark_item, parent, false);
            return new BookmarkHolder(view);

        } else {
            // Inflate clear history button layout
            view = LayoutInflater.from(this.context).inflate(R.layout.clear_history_item, parent, false);
            return new BookmarkAdapter.ClearHistoryHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }

        if (holder instanceof BookmarkHolder) {

            // The entry is looked up by the bind position to fill the title text and the favicon
            // image.
            HistoryWebPage item = items.get(position);
            final BookmarkHolder tabHolder = (BookmarkHolder) holder;

            if (item == null) {
                Intrinsics.throwNpe("page");
                throw null;
            }

            View view = tabHolder.itemView.findViewById(R.id.tvTitle);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById<TextView>(R.id.tvTitle)");
            ((TextView) view).setText(item.title);

            // faviconHash is passed to Glide as the load model. The same placeholder drawable
            // shows while loading and on failure, so a row whose favicon cannot load keeps the
            // placeholder.
            Glide.with(tabHolder.itemView)
                    .load(item.faviconHash)
                    .apply(new RequestOptions().placeholder(R.drawable.favi_holder).error(R.drawable.favi_holder).centerCrop())
                    .into((ImageView) tabHolder.itemView.findViewById(R.id.imgThumbnail));

            // A fresh focus listener is set on each bind, which replaces the one left on a
            // recycled row from its previous entry.
            tabHolder.itemView.setOnFocusChangeListener(new BookmarkFocusListener(tabHolder, this));

            View clickView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(clickView, "holder.itemView");
            // opens the clicked history entry
            final class OpenBookmarkAction extends Lambda implements Function1 {
                OpenBookmarkAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    if (it == null) {
                        Intrinsics.throwNpe("it");
                        throw null;
                    }

                    BookmarkListener bookmarkListener = BookmarkAdapter.this.getListener();
                    // The position is read when the click happens, not when the row is bound, so a
                    // moved row opens what it now shows. The position indexes the fragment's
                    // historyItems list, not this adapter's items, so the two lists must stay in
                    // the same order.
                    int itemPosition = tabHolder.getAdapterPosition();
                    // Precondition: the listener passed to the constructor must be a
                    // HistoryClearDialog, because this cast runs on every click.
                    HistoryClearDialog historyClearDialog = (HistoryClearDialog) bookmarkListener;

                    TabSettingFragment.getViewModel(historyClearDialog.this$0)
                            .openUrl(historyClearDialog.this$0.historyItems.get(itemPosition).originalUrl);
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setOnClick(clickView, new OpenBookmarkAction());

        } else if (holder instanceof ClearHistoryHolder) { // for clear history holder
            ClearHistoryHolder clearHistoryHolder = (ClearHistoryHolder) holder;
            View itemView = clearHistoryHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
            // Focus styling uses the stored context, which throws
            // UninitializedPropertyAccessException if no holder has been created yet.
            ViewUtils.setupFocus(itemView, getContext(this));

            View clickView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(clickView, "holder.itemView");
            // Click handler for the clear-history row. Apart from the null check it ignores its
            // argument and calls onClearHistory through the HistoryClearDialog cast.
            final class ClearHistoryAction extends Lambda implements Function1 {
                ClearHistoryAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    if (it == null) {
                        Intrinsics.throwNpe("it");
                        throw null;
                    }

                    ((HistoryClearDialog) BookmarkAdapter.this.getListener()).onClearHistory();
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setOnClick(clickView, new ClearHistoryAction());
        }

    }

    /**
     * Returns the context captured in onCreateViewHolder, or throws
     * UninitializedPropertyAccessException when none has been captured yet.
     */
    public static final Context getContext(BookmarkAdapter adapter) {
        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        return context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final BookmarkListener getListener() {
        return this.listener;
    }

    /**
     * onClearHistory is the one callback declared here; opening an entry goes through the
     * HistoryClearDialog cast instead.
     */
    public interface BookmarkListener {
        void onClearHistory();
    }

    /**
     * Holds no extra fields, so the title and thumbnail views are found again on each bind.
     */
    public final class BookmarkHolder extends RecyclerView.ViewHolder {

        public BookmarkHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.throwNpe("itemView");
                throw null;
            }
        }
    }

    public final class ClearHistoryHolder extends RecyclerView.ViewHolder {

        public ClearHistoryHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.throwNpe("itemView");
                throw null;
            }
        }
    }
}
