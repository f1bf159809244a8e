/*
 * Click action that dismisses the dialog it was built with and ignores the clicked view.
 */
package com.obritra.vsmartbrowser.ui.setting

import android.app.Dialog
import android.view.View

class DismissAction(private val dialog: Dialog) : kotlin.Function1<View, Unit> {
    override fun invoke(v: View) {
        dialog.dismiss()
    }
}
