/*
 * Inflates partial_item_dialog_edit into itself from the init block, which runs for both
 * constructors; BrowserScreenTest clicks the tvItemEdit button inside such a row to add a
 * bookmark.
 */
package com.obritra.vsmartbrowser.ui.speeddial

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.obritra.vsmartbrowser.R
import tools.android.ui.ext.inflate

/**
 * An option row of the speed dial, tab and bookmark dialogs: one button, tvItemEdit.
 */
class ItemDialogEditSpeedDial : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        inflate(R.layout.partial_item_dialog_edit)
    }
}
