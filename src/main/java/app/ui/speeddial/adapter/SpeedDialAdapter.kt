package app.ui.speeddial.adapter

import a.d.a.s.f
import ui.adapter.b
import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.data.entity.SpeedDial

class SpeedDialAdapter(
        val activity: Activity,
        val onClick: (item: SpeedDial, position: Int) -> Unit,
        val onFocus: (item: Any, position: Int, hasFocus: Boolean) -> Unit
) : b<List<Any>>() {
    val inflater: LayoutInflater = activity.layoutInflater

    /**
     * Only SpeedDial entries match; the bind cast below depends on it.
     */
    override fun a(items: List<Any>, position: Int): Boolean = items[position] is SpeedDial

    override fun a(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Throws ClassCastException if the holder was not created by this adapter.
        holder as SpeedDialHolder
        val item = items[position] as SpeedDial

        // Load the favicon, using favi_holder while loading and on failure
        val imgFavicon = holder.view.findViewById<ImageView>(R.id.imgFavicon)
        a.d.a.b.b(imgFavicon.context).a(item.favicon)
                .a(f().b(R.drawable.favi_holder).a(R.drawable.favi_holder).a()).a(imgFavicon)
        // The name is shown as stored, with no fallback for an empty value.
        holder.view.findViewById<TextView>(R.id.tvNameTitle).text = item.name
        // Replaced on every bind so a recycled holder never reports an earlier item.
        holder.view.setOnClickListener(ActionClickListener(item, holder))
        holder.view.onFocusChangeListener = ActionFocusListener(item, holder)
    }

    override fun a(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToRoot is false; RecyclerView adds the view when it lays it out.
        val view = inflater.inflate(R.layout.item_speed_dial, parent, false)
        return SpeedDialHolder(view)
    }

    /**
     * Unlike the other holders here, nothing is set on the view at creation.
     */
    inner class SpeedDialHolder(val view: View) : RecyclerView.ViewHolder(view)
}
