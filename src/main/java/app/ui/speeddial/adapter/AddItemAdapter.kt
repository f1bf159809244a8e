/*
 * Shows each AddSpeedDialItem entry in a mixed List<Any> as an icon-and-label row, acting as one
 * delegate among several. The host checks isForViewType before it picks this delegate. It then
 * inflates item_add_edit through createViewHolder and fills the row in bindViewHolder. The
 * constructor callbacks are public JVM fields and are not called in this class.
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
import app.data.entity.AddSpeedDialItem as AddObject

class AddItemAdapter(
        val activity: Activity,
        @JvmField val editMoveAction: (item: AddObject) -> Unit,
        @JvmField val lambdaFocus: (item: Any, position: Int, hasFocus: Boolean) -> Unit
) : AdapterDelegate<List<Any>>() {
    val inflater: LayoutInflater = activity.layoutInflater

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is AddObject
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Throws ClassCastException if given a holder this delegate did not create.
        holder as AddItemHolder
        val item = items[position] as AddObject

        holder.view.findViewById<ImageView>(R.id.imgDefault).setImageDrawable(activity.getDrawable(item.iconRes))
        holder.view.findViewById<TextView>(R.id.tvDefault).text = activity.getText(item.stringRes)

        // Fresh listeners built from this item replace any left on a recycled row by its previous
        // item.
        holder.view.setOnClickListener(TabClickListener(item, holder))
        holder.view.onFocusChangeListener = TabFocusListener(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_add_edit, parent, false)
        return AddItemHolder(view)
    }

    inner class AddItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter = this@AddItemAdapter
        @JvmField val rowView = view

        /**
         * Runs once per inflated row rather than on every bind.
         */
        init {
            itemView.findViewById<TextView>(R.id.tvDefault).isSelected = true
        }
    }
}
