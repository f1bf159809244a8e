/*
 * Shows a list of BookmarkWebPage items in a RecyclerView and picks the row kind from each item's
 * viewType: 2 is an add/done row, 3 is an edit row, and any other value is a bookmark row with a
 * title and favicon. submitList diffs the new list against the current one, dispatches the
 * changes, then replaces tabs. Row clicks go to TabClickAction or the inline BookmarkClick
 * handler. Both cast the listener to TabSettingFragment.BookmarkTabListener and act on its
 * fragment: toggling edit mode, opening the add dialog, showing a bookmark's options or loading
 * its URL. The context captured in onCreateViewHolder is reused for binding and focus animation.
 */
package app.tab.list;

import app.data.entity.BookmarkWebPage;
import app.data.entity.BookmarkWebPage.BookmarkDiffCallback;
import app.ids.ViewIds;
import app.tabs.TabSettingFragment;
import app.util.Extensions;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.obritra.vsmartbrowser.R;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final TabListener listener;
    /**
     * Set from the parent in onCreateViewHolder, so it stays null until the first holder has been
     * created.
     */
    public Context context;
    /**
     * The current items, indexed directly by adapter position; only submitList replaces them.
     */
    public final List<BookmarkWebPage> tabs = new ArrayList();

    public TabAdapter(TabListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add row gets TabClickAction code 0, then its add/done views are toggled from the
        // item's inEditMode.
        if (holder instanceof AddHolder) {
            AddHolder addHolder = (AddHolder) holder;
            Extensions.setupItemView(addHolder.itemView, getContext(this));
            Extensions.setOnClick(holder.itemView, new TabClickAction(0, this));
            addHolder.bind(this.tabs.get(position));
        } else if (holder instanceof EditHolder) {
            // The edit row carries no item data; it only gets the click that turns edit mode on.
            EditHolder editHolder = (EditHolder) holder;
            Extensions.setupItemView(editHolder.itemView, getContext(this));
            Extensions.setOnClick(holder.itemView, new TabClickAction(1, this));
        } else if (holder instanceof BookmarkHolder) {
            BookmarkHolder bookmarkHolder = (BookmarkHolder) holder;
            BookmarkWebPage page = this.tabs.get(position);
            TextView tvTitle = (TextView) bookmarkHolder.itemView.findViewById(R.id.tvTitle);
            tvTitle.setText(page.title);
            // faviconHash is handed to Glide as the load model, and favi_holder shows while
            // loading or on error.
            Glide.with(bookmarkHolder.itemView).load(page.faviconHash).apply(new RequestOptions().placeholder(R.drawable.favi_holder).error(R.drawable.favi_holder).centerCrop()).into((ImageView) bookmarkHolder.itemView.findViewById(R.id.imgThumbnail));
            bookmarkHolder.itemView.setOnFocusChangeListener(new TabFocusListener(bookmarkHolder));
            View itemView = holder.itemView;
            final class BookmarkClick extends Lambda implements Function1 {
                BookmarkClick() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    TabListener listener = TabAdapter.this.listener;
                    // The position is read at click time, so it reflects moves made since binding.
                    // It indexes fragment.bookmarks rather than tabs, so the two lists must line
                    // up position for position.
                    int position = ((BookmarkHolder) holder).getAdapterPosition();
                    TabSettingFragment.BookmarkTabListener tabListener = (TabSettingFragment.BookmarkTabListener) listener;
                    BookmarkWebPage tab = tabListener.fragment.bookmarks.get(position);
                    TabSettingFragment fragment = tabListener.fragment;
                    if (fragment.isBookmarkEditing) {
                        fragment.showBookmarkOptions(tab);
                    } else {
                        TabSettingFragment.getBrowserCallback(fragment).loadUrl(tab.originalUrl);
                    }
                    return Unit.INSTANCE;
                }
            }
            Extensions.setOnClick(itemView, new BookmarkClick());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // With no payloads, RecyclerView expects a full bind.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            // Only the first payload is read, as a Set of tag strings; a null first payload leaves
            // the holder unchanged.
            Iterable tags = (Set) CollectionsKt.firstOrNull(payloads);
            if (tags != null) {
                // Partial rebinds for known payload tags; anything else gets a full bind.
                for (String tag : (Iterable<String>) tags) {
                    // hashCode picks the case and equals confirms the tag, so a string that only
                    // shares a hash falls through to the full bind.
                    switch (tag.hashCode()) {
                        case -1909554515:
                            if (tag.equals("EDITMODE")) {
                                if (holder instanceof AddHolder) {
                                    ((AddHolder) holder).bind(this.tabs.get(position));
                                }
                                continue;
                            }
                            break;
                        case 79833656:
                            if (tag.equals("TITLE")) {
                                if (holder instanceof BookmarkHolder) {
                                    ((BookmarkHolder) holder).bind(this.tabs.get(position));
                                }
                                continue;
                            }
                            break;
                        case 84303:
                            if (tag.equals("URL")) {
                                if (holder instanceof BookmarkHolder) {
                                    ((BookmarkHolder) holder).bind(this.tabs.get(position));
                                }
                                continue;
                            }
                            break;
                    }
                    // Reached for each unrecognised tag, so a set holding two unknown tags does
                    // two full binds.
                    onBindViewHolder(holder, position);
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's own viewType decides the row kind, as mapped in onCreateViewHolder.
        return this.tabs.get(position).viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        this.context = context;
        View view;
        // For example, viewType 2 inflates add_bookmark_item into an AddHolder, and viewType 0 or
        // 1 falls to the bookmark row.
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(this.context).inflate(R.layout.add_bookmark_item, parent, false);
                return new AddHolder(view);
            case 3:
                view = LayoutInflater.from(this.context).inflate(R.layout.edit_bookmark_item, parent, false);
                return new EditHolder(view);
            default:
                view = LayoutInflater.from(this.context).inflate(R.layout.tab_bookmark_item, parent, false);
                return new BookmarkHolder(view);
        }
    }

    /**
     * The diff is computed while tabs still holds the old items, and the contents are replaced
     * right after the updates are dispatched.
     */
    public final void submitList(List<BookmarkWebPage> newListTab) {
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new BookmarkDiffCallback(this.tabs, newListTab));
        diffResult.dispatchUpdatesTo(this);
        this.tabs.clear();
        this.tabs.addAll(newListTab);
    }

    /**
     * Static accessor used by the holders' binding and by TabFocusListener.
     */
    public static final Context getContext(TabAdapter adapter) {
        return adapter.context;
    }

    // Implemented by the fragment that owns the list; item clicks are routed to it.
    public interface TabListener {}

    /**
     * Row for a single bookmark. Its adapter field gives TabFocusListener a path back to the
     * adapter's context.
     */
    public final class BookmarkHolder extends RecyclerView.ViewHolder {
        // Owning adapter, used by TabFocusListener.
        final TabAdapter adapter = TabAdapter.this;

        public BookmarkHolder(View view) {
            super(view);
        }

        public final void bind(BookmarkWebPage tab) {
            String title = null;
            TextView tvTitle = (TextView) this.itemView.findViewById(ViewIds.tvTitle);
            if (TextUtils.isEmpty(tab.title)) {
                String url = tab.originalUrl;
                if (url != null) {
                    Uri uri = Uri.parse(url);
                    title = uri.getHost();
                }
            } else {
                title = tab.title;
            }
            tvTitle.setText(title);
        }
    }

    /**
     * Shows the done view while the item is in edit mode and the add view otherwise, exactly one
     * at a time.
     */
    public final class AddHolder extends RecyclerView.ViewHolder {
        public AddHolder(View view) {
            super(view);
        }

        public final void bind(BookmarkWebPage tab) {
            if (tab.inEditMode) {
                View viewAdd = this.itemView.findViewById(R.id.mViewAdd);
                viewAdd.setVisibility(View.GONE);
                View viewDone = this.itemView.findViewById(R.id.mViewDone);
                viewDone.setVisibility(View.VISIBLE);
            } else {
                View viewAdd = this.itemView.findViewById(R.id.mViewAdd);
                viewAdd.setVisibility(View.VISIBLE);
                View viewDone = this.itemView.findViewById(R.id.mViewDone);
                viewDone.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder for the edit row; it has no bind step.
     */
    public final class EditHolder extends RecyclerView.ViewHolder {
        public EditHolder(View view) {
            super(view);
        }
    }
}
