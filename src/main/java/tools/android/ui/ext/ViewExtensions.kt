/*
 * Short extension functions over the shared view helpers and the ItemListAdapter's list.
 */
package tools.android.ui.ext

import android.content.Context
import android.view.ViewGroup
import common.ui.view.util.ViewUtils
import ui.base.adapter.ItemListAdapter

/** Inflates the layout into this view group. */
fun ViewGroup.inflate(layoutRes: Int) = ViewUtils.inflateInto(this, layoutRes)

/** Moves the item at fromPosition to toPosition and tells the list. */
fun ItemListAdapter.moveItem(fromPosition: Int, toPosition: Int) {
    // Removal comes first: for [A, B, C], moving 0 to 2 removes A to leave [B, C], then inserts it
    // at 2, giving [B, C, A], and the move animates as 0 to 2.
    listItems.add(toPosition, listItems.removeAt(fromPosition))
    notifyItemMoved(fromPosition, toPosition)
}

/** Removes the item at the position, without scrolling. */
fun ItemListAdapter.removeItem(position: Int) = removeItem(position, false)

fun showToast(context: Context, resId: Int) = ViewUtils.showToast(context, resId)
