package tools.android.ui.ext

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import ui.base.adapter.ItemListAdapter
import ui.toast.ToastyUtils

/** Inflates the layout into this view group. */
fun ViewGroup.inflate(layoutRes: Int): View = LayoutInflater.from(context).inflate(layoutRes, this, true)

/** Moves the item at fromPosition to toPosition and tells the list. */
fun ItemListAdapter.moveItem(fromPosition: Int, toPosition: Int) {
    listItems.add(toPosition, listItems.removeAt(fromPosition))
    notifyItemMoved(fromPosition, toPosition)
}

/** Removes the item at the position, without scrolling. */
fun ItemListAdapter.removeItem(position: Int) = removeItem(position, false)

/** Shows the string as a toast. */
fun showToast(context: Context, resId: Int) =
    ToastyUtils.makeToast(context, context.getString(resId), Toast.LENGTH_SHORT).show()
