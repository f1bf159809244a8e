/*
 * Draws EditSpeedDialItem entries as rows of the item_add_edit layout inside a list holding mixed
 * types. The flow is the same as in the sibling delegates: a type check, then inflation, then a
 * bind. The bind loads the icon and label by resource id and sets click and focus listeners built
 * from the item and the holder. The callbacks lambda and lambdaFocus are only stored as public
 * fields here.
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
import app.data.entity.EditSpeedDialItem as EditObject

class EditItemAdapter(
        val activity: Activity,
        @JvmField val lambda: (item: EditObject) -> Unit,
        @JvmField val lambdaFocus: (item: Any, position: Int, hasFocus: Boolean) -> Unit
) : AdapterDelegate<List<Any>>() {
    val inflater: LayoutInflater = activity.layoutInflater

    override fun isForViewType(items: List<Any>, position: Int): Boolean {
        return items[position] is EditObject
    }

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Only holders from createViewHolder below pass this cast; any other holder throws.
        holder as EditItemHolder
        val item = items[position] as EditObject

        holder.view.findViewById<ImageView>(R.id.imgDefault).setImageDrawable(activity.getDrawable(item.iconRes))
        holder.view.findViewById<TextView>(R.id.tvDefault).text = activity.getText(item.stringRes)
        // Set on every bind so a recycled row is tied to its new item, not the one it showed
        // before.
        holder.view.setOnClickListener(SecondaryClickListener(item, holder))

        holder.view.onFocusChangeListener = SecondaryFocusListener(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_add_edit, parent, false)
        return EditItemHolder(view)
    }

    inner class EditItemHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter = this@EditItemAdapter
        @JvmField val rowView = view

        init {
            // The label's selected state is set once when the holder is built and is not reset on
            // rebinding.
            itemView.findViewById<TextView>(R.id.tvDefault).isSelected = true
        }
    }
}
