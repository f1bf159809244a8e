/*
 * Inflates partial_dialog_text_view into itself from the init block, which runs after either
 * constructor, so the hint and field views exist whether the row is built in code or from XML.
 */
package com.obritra.vsmartbrowser.ui.speeddial

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.obritra.vsmartbrowser.R
import tools.android.ui.ext.inflate

/**
 * A form row of the speed dial and bookmark dialogs: the hint tvHint beside the field tvContent.
 */
class DialogTextView : LinearLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        inflate(R.layout.partial_dialog_text_view)
    }
}
