/*
 * Binds DoneItem entries of a shared List<Any> to the item_add_edit row layout, filling its icon
 * and text from the item's resource ids. isForViewType claims a position only when the entry is a
 * DoneItem. That makes the casts in bindViewHolder hold as long as the host pairs each holder with
 * the delegate that created it. Every bind attaches new click and focus listeners that carry the
 * current item and holder.
 */
package app.ui.speeddial.adapter

import ui.adapter.AdapterDelegate
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.vsmartbrowser.R
import app.data.entity.DoneItem as DoneObject

class DoneItemAdapter(
        val activity: Activity,
        @JvmField val lambdaEditAction: (item: DoneObject) -> Unit,
        @JvmField val lambdaFocus: (item: Any, position: Int, hasFocus: Boolean) -> Unit
) : AdapterDelegate<List<Any>>() {
    val inflater: LayoutInflater = activity.layoutInflater
    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is DoneObject
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // A holder from another delegate fails this cast with ClassCastException.
        holder as DoneItemHolder
        val item = items[position] as DoneObject

        // getDrawable and getText throw Resources.NotFoundException if the item holds an invalid
        // resource id.
        holder.view.findViewById<ImageView>(R.id.imgDefault).setImageDrawable(activity.getDrawable(item.iconRes))
        holder.view.findViewById<TextView>(R.id.tvDefault).text = activity.getText(item.stringRes)
        // Replaced on each bind, so a reused view never keeps the listener of an earlier item.
        holder.view.setOnClickListener(ItemClickListener(item, holder))
        holder.view.onFocusChangeListener = ItemFocusListener(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_add_edit, parent, false)
        return DoneItemHolder(view)
    }

    inner class DoneItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter = this@DoneItemAdapter
        @JvmField val rowView = view

        init {
            itemView.findViewById<TextView>(R.id.tvDefault).isSelected = true
        }
    }
}
