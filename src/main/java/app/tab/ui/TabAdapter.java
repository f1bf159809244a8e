/*
 * Renders the tab switcher from WebTabState items. Each item's mViewType chooses one of three
 * rows: an add/done button (NEW_TAB), a button that enters edit mode (REMOVE_TAB), or a tab card
 * with title, thumbnail and selection. TabDiffCallback compares old and new lists, and its change
 * payloads reach the three-argument onBindViewHolder, which redraws changed card parts in place
 * and falls back to a full bind for other names. The button actions and TabClickListener cast the
 * listener to TabSettingFragment.TabCallbacks to reach the fragment and its view model, so any
 * other TabListener type fails on click.
 */
package app.tab.ui;

import app.ids.ViewIds;
import app.tabs.TabSettingFragment;
import app.tabs.TabSettingFragment.TabCallbacks;
import app.web.tabstate.WebTabState;
import common.ui.view.util.ViewUtils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obritra.vsmartbrowser.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;

public final class TabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type values read from WebTabState.mViewType; every other value is inflated as a tab
     * card.
     */
    final static int NEW_TAB = 2;
    final static int REMOVE_TAB = 3;
    /**
     * These payload names must match the strings in TabDiffCallback's payloads. A name with no case
     * here causes a full rebind.
     */
    private static final String EDITMODE = "EDITMODE";
    private static final String THUMBNAIL = "THUMBNAIL";
    private static final String SELECTED = "SELECTED";
    private static final String TITLE = "TITLE";
    /**
     * Backing list, read by position in every callback. It starts empty and is filled by the
     * caller.
     */
    public final List<WebTabState> items;
    public final TabListener listener;
    /**
     * Set in each onCreateViewHolder call. getContext and the tab-card bind throw
     * UninitializedPropertyAccessException while it is null.
     */
    public Context context;

    public TabAdapter(TabListener listener) {
        super();
        if (listener == null) {
            Intrinsics.throwNpe("mListener");
            throw null;
        }
        this.listener = listener;
        items = new ArrayList<>();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the item, so each WebTabState must carry NEW_TAB,
        // REMOVE_TAB, or another value for a card.
        return items.get(position).mViewType;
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

        if (viewType == NEW_TAB) {
            View addTabView = LayoutInflater.from(this.context).inflate(R.layout.add_tab_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(addTabView, "LayoutInflater.from(mCon…lse\n                    )");
            return new AddTabHolder(addTabView);
        } else if (viewType == REMOVE_TAB) {
            View removeTabView = LayoutInflater.from(this.context).inflate(R.layout.remove_tab_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(removeTabView, "LayoutInflater.from(mCon…lse\n                    )");
            return new RemoveTabHolder(removeTabView);
        } else {
            // The card layout is inflated from the parent's context directly, the same context
            // just stored in the field.
            View tabView = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_item, parent, false);
            Intrinsics.checkNotNullExpressionValue(tabView, "LayoutInflater.from(\n   ….tab_item, parent, false)");
            return new TabHolder(tabView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        }
        boolean isAddTabHolder = holder instanceof AddTabHolder;
        if (isAddTabHolder) {
            final AddTabHolder addTabHolder = (AddTabHolder) holder;
            View view = addTabHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            // Focus styling needs the stored context, which onCreateViewHolder has set by this
            // point.
            ViewUtils.setupFocus(view, getContext(this));
            View clickView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(clickView, "holder.itemView");
            // leaves edit mode when editing, otherwise adds a new tab
            final class ToggleTabAction extends Lambda implements Function1 {
                ToggleTabAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    if (it == null) {
                        Intrinsics.throwNpe("it");
                        throw null;
                    }
                    TabListener tabListener = getListener(TabAdapter.this);
                    // The position is read at click time and indexes the fragment's tabStates
                    // list, so that list must match this adapter's items order.
                    int itemPosition = addTabHolder.getAdapterPosition();
                    TabCallbacks callbacks = (TabCallbacks) tabListener;
                    // Example: if the add row's state has inEditMode true, the row shows Done, and
                    // a click turns edit mode off on both the fragment and its view model. With
                    // inEditMode false, the row shows Add and the click asks the view model to add
                    // a tab.
                    if (callbacks.this$0.tabStates.get(itemPosition).inEditMode) {
                        TabSettingFragment.setEditMode(callbacks.this$0, false);
                        TabSettingFragment.getViewModel(callbacks.this$0).setEditMode(false);
                    } else {
                        TabSettingFragment.getViewModel(callbacks.this$0).addTab();
                    }
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setOnClick(clickView, new ToggleTabAction());
            // Sets Add or Done visibility on each full bind from the same inEditMode flag that the
            // click handler checks.
            addTabHolder.updateEditMode(items.get(position));
        } else if (holder instanceof RemoveTabHolder) {
            RemoveTabHolder removeTabHolder = (RemoveTabHolder) holder;
            WebTabState item = items.get(position);
            if (item == null) {
                Intrinsics.throwNpe("webTabState");
                throw null;
            }
            View view = removeTabHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view, "itemView");
            ViewUtils.setupFocus(view, getContext(this));
            View clickView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(clickView, "holder.itemView");
            // Click handler for the remove row: it switches edit mode on, setting the fragment
            // first and then the view model, in the same order as the Done branch of the add row.
            final class EnableEditModeAction extends Lambda implements Function1 {
                EnableEditModeAction() {
                    super(1);
                }

                @Override
                public Object invoke(Object it) {
                    if (it == null) {
                        Intrinsics.throwNpe("it");
                        throw null;
                    }
                    TabCallbacks callbacks = (TabCallbacks) getListener(TabAdapter.this);
                    TabSettingFragment.setEditMode(callbacks.this$0, true);
                    TabSettingFragment.getViewModel(callbacks.this$0).setEditMode(true);
                    return Unit.INSTANCE;
                }
            }
            ViewUtils.setOnClick(clickView, new EnableEditModeAction());
        } else if (holder instanceof TabHolder) {
            TabHolder tabHolder = (TabHolder) holder;
            // The tab card needs the stored context for its focus listener, so binding before any
            // holder exists throws here.
            Context context = this.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mContext");
                throw null;
            }
            WebTabState tab = items.get(position);
            TabAdapter.TabListener tabListener = this.listener;

            if (context == null) {
                Intrinsics.throwNpe("context");
                throw null;
            } else if (tab == null) {
                Intrinsics.throwNpe("tab");
                throw null;
            } else if (tabListener != null) {
                View titleItemView = tabHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(titleItemView, "itemView");
                TextView textView = (TextView) titleItemView.findViewById(ViewIds.tvTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitle");
                String title = tab.currentTitle;
                String host;
                // Title fallback: a null or empty currentTitle with a non-null URL shows only the
                // host that Uri.parse extracts. With a null URL, the text is set to null, which a
                // TextView displays as empty.
                if (TextUtils.isEmpty(tab.currentTitle)) {
                    String url = tab.currentOriginalUrl;
                    host = url != null ? Uri.parse(url).getHost() : null;
                } else {
                    host = title;
                }
                textView.setText((CharSequence) host);
                View activatedItemView = tabHolder.itemView;
                Intrinsics.checkNotNullExpressionValue(activatedItemView, "itemView");
                // The card's activated state follows tab.selected; the SELECTED payload path
                // updates just this property.
                activatedItemView.setActivated(tab.selected);
                Timber.d("tab.selected = " + tab.selected);
                // Without a bitmap, the placeholder drawable is set explicitly, so a recycled card
                // does not keep the previous tab's thumbnail.
                if (tab.thumbnail != null) {
                    View thumbnailItemView = tabHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(thumbnailItemView, "itemView");
                    ((ImageView) thumbnailItemView.findViewById(ViewIds.imgThumbnail)).setImageBitmap(tab.thumbnail);
                } else {
                    View thumbnailItemView = tabHolder.itemView;
                    Intrinsics.checkNotNullExpressionValue(thumbnailItemView, "itemView");
                    ((ImageView) thumbnailItemView.findViewById(ViewIds.imgThumbnail)).setImageResource(R.drawable.ic_preview_holder);
                }
                // New click and focus listeners are attached on each bind. The click listener
                // reads the holder's position when tapped, and the focus listener receives the
                // context checked above.
                tabHolder.itemView.setOnClickListener(new TabClickListener(tabHolder, tabListener));
                tabHolder.itemView.setOnFocusChangeListener(new TabFocusListener(tabHolder, context));
            } else {
                Intrinsics.throwNpe("mListener");
                throw null;
            }
        }
    }

    /**
     * Partial-bind entry point. RecyclerView passes an empty list when it has no payload for this
     * bind, and that case goes straight to the full bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {

        if (holder == null) {
            Intrinsics.throwNpe("holder");
            throw null;
        } else if (payloads != null) {
            if (payloads.isEmpty()) {
                onBindViewHolder(holder, position);
                return;
            }
            // Each payload is a Set of part names, as TabDiffCallback returns it. The sets
            // queued before this bind are joined, so every change is applied.
            Set<String> set = CollectionsKt.toSet(CollectionsKt.flatten((List) payloads));
            if (set != null) {
                // Example: a joined set {TITLE, SELECTED} changes just the title text and the
                // activated state. A set holding a name with no case here leads to a full rebind.
                for (String payload : set) {
                    switch (payload) {
                        case EDITMODE:
                            // EDITMODE affects add rows; every other holder ignores it.
                            if (holder instanceof AddTabHolder) {
                                ((AddTabHolder) holder).updateEditMode(items.get(position));
                            }
                            continue;
                        case THUMBNAIL:
                            // THUMBNAIL repeats the full bind's choice between the tab's bitmap
                            // and the placeholder drawable.
                            if (holder instanceof TabHolder) {
                                TabHolder thumbnailHolder = (TabHolder) holder;
                                WebTabState thumbnailTab = items.get(position);
                                if (thumbnailTab != null) {
                                    if (thumbnailTab.thumbnail != null) {
                                        View view = thumbnailHolder.itemView;
                                        Intrinsics.checkNotNullExpressionValue(view, "itemView");
                                        ((ImageView) view.findViewById(ViewIds.imgThumbnail)).setImageBitmap(thumbnailTab.thumbnail);
                                    } else {
                                        View view = thumbnailHolder.itemView;
                                        Intrinsics.checkNotNullExpressionValue(view, "itemView");
                                        ((ImageView) view.findViewById(ViewIds.imgThumbnail)).setImageResource(R.drawable.ic_preview_holder);
                                    }
                                } else {
                                    Intrinsics.throwNpe("tab");
                                    throw null;
                                }
                            }
                            continue;
                        case TITLE:
                            // TITLE uses the same title-or-host fallback as the full bind.
                            if (holder instanceof TabHolder) {
                                TabHolder tabHolder = (TabHolder) holder;
                                WebTabState item = items.get(position);
                                if (item != null) {
                                    View view = tabHolder.itemView;
                                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                                    TextView textView = (TextView) view.findViewById(ViewIds.tvTitle);
                                    Intrinsics.checkNotNullExpressionValue(textView, "itemView.tvTitle");
                                    String title = item.currentTitle;
                                    textView.setText(TextUtils.isEmpty(item.currentTitle) ? item.currentOriginalUrl != null ? Uri.parse(item.currentOriginalUrl).getHost() : null : title);
                                } else {
                                    Intrinsics.throwNpe("tab");
                                    throw null;
                                }
                            }
                            continue;
                        case SELECTED:
                            // SELECTED touches just the activated state of the card.
                            if (holder instanceof TabHolder) {
                                TabHolder selectedHolder = (TabHolder) holder;
                                WebTabState webTabState = items.get(position);
                                if (webTabState != null) {
                                    View view = selectedHolder.itemView;
                                    Intrinsics.checkNotNullExpressionValue(view, "itemView");
                                    view.setActivated(webTabState.selected);
                                } else {
                                    Intrinsics.throwNpe("tab");
                                    throw null;
                                }
                            }
                            continue;
                        // TabDiffCallback's URL and FAVICON names have no case above and reach
                        // this branch.
                        default:
                            break;
                    }
                    // any other payload falls back to a full rebind
                    onBindViewHolder(holder, position);
                }
            }
        } else {
            Intrinsics.throwNpe("payloads");
            throw null;
        }
    }

    /**
     * Returns the context captured in onCreateViewHolder, or throws
     * UninitializedPropertyAccessException when none has been captured yet.
     */
    public static final Context getContext(TabAdapter adapter) {
        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            throw null;
        }
        return context;
    }

    /**
     * Static accessor that the local click actions use to read the adapter's listener.
     */
    public static final TabListener getListener(TabAdapter adapter) {
        return adapter.listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Declares no methods; callers cast it to TabSettingFragment.TabCallbacks to act on clicks.
     */
    public interface TabListener {
    }

    public final class AddTabHolder extends RecyclerView.ViewHolder {
        public AddTabHolder(View view) {
            super(view);
            if (view == null) {
                Intrinsics.throwNpe("itemView");
                throw null;
            }
        }

        /**
         * Swaps the add and done views: inEditMode true hides mViewAdd (GONE, 8) and shows
         * mViewDone (VISIBLE, 0), and false does the reverse. It is called from the full bind and
         * from the EDITMODE payload.
         */
        public final void updateEditMode(WebTabState webTabState) {
            if (webTabState == null) {
                Intrinsics.throwNpe("webTabState");
                throw null;
            }
            if (webTabState.inEditMode) {
                View addView = this.itemView.findViewById(R.id.mViewAdd);
                Intrinsics.checkNotNullExpressionValue(addView, "itemView.findViewById<View>(R.id.mViewAdd)");
                addView.setVisibility(8);
                View doneView = this.itemView.findViewById(R.id.mViewDone);
                Intrinsics.checkNotNullExpressionValue(doneView, "itemView.findViewById<View>(R.id.mViewDone)");
                doneView.setVisibility(0);
                return;
            }
            View addView = this.itemView.findViewById(R.id.mViewAdd);
            Intrinsics.checkNotNullExpressionValue(addView, "itemView.findViewById<View>(R.id.mViewAdd)");
            addView.setVisibility(0);
            View doneView = this.itemView.findViewById(R.id.mViewDone);
            Intrinsics.checkNotNullExpressionValue(doneView, "itemView.findViewById<View>(R.id.mViewDone)");
            doneView.setVisibility(8);
        }
    }

    public final class RemoveTabHolder extends RecyclerView.ViewHolder {
        public RemoveTabHolder(View view) {
            super(view);

            if (view == null) {
                Intrinsics.throwNpe("itemView");
                throw null;
            }
        }
    }
}
