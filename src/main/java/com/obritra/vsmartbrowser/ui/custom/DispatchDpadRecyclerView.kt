package com.obritra.vsmartbrowser.ui.custom

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * One of the tab panel's lists (tabs, history, bookmarks). MainActivity scrolls it to the first row
 * and focuses it when D-pad down is pressed under the section buttons.
 */
class DispatchDpadRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle)
