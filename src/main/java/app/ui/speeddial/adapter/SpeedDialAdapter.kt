/*
 * Renders SpeedDial entries of a mixed list as rows of item_speed_dial, each showing a favicon and
 * a name. The host selects this delegate through isForViewType and inflates the row once through
 * createViewHolder. bindViewHolder then starts an asynchronous Glide image load and sets the text.
 * It also installs new click and focus listeners built from the item and its holder, so a recycled
 * row follows the entry now bound to it.
 */
package app.ui.speeddial.adapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import ui.adapter.AdapterDelegate
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.vsmartbrowser.R
import app.data.entity.SpeedDial

class SpeedDialAdapter(
        val activity: Activity,
        @JvmField val lambdaMove: (item: SpeedDial, position: Int) -> Unit,
        @JvmField val lambdaFocus: (item: Any, position: Int, hasFocus: Boolean) -> Unit
) : AdapterDelegate<List<Any>>() {
    val inflater: LayoutInflater = activity.layoutInflater

    /**
     * Every other position must be handled by another delegate, because the casts in
     * bindViewHolder rely on this check.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is SpeedDial

    override fun bindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        holder as SpeedDialHolder
        val item = items[position] as SpeedDial

        // Load the favicon, using favi_holder while loading and on failure
        val imgFavicon = holder.view.findViewById<ImageView>(R.id.imgFavicon)
        // Glide ties the request to the view's context. Loading into the same ImageView cancels
        // the earlier request on it, so a recycled row does not show a stale favicon.
        Glide.with(imgFavicon.context).load(item.favicon)
                .apply(RequestOptions().placeholder(R.drawable.favi_holder).error(R.drawable.favi_holder).centerCrop()).into(imgFavicon)
        holder.view.findViewById<TextView>(R.id.tvNameTitle).text = item.name
        // Both listeners are rebuilt on each bind and replace the previous ones on the reused
        // view.
        holder.view.setOnClickListener(ActionClickListener(item, holder))
        holder.view.onFocusChangeListener = ActionFocusListener(item, holder)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.item_speed_dial, parent, false)
        return SpeedDialHolder(view)
    }

    /**
     * Unlike the other delegates, this holder does not run any setup in an init block.
     */
    inner class SpeedDialHolder(val view: View) : RecyclerView.ViewHolder(view) {
        @JvmField val adapter = this@SpeedDialAdapter
        @JvmField val rowView = view
    }
}
