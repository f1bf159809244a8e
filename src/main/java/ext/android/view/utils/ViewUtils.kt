/*
 * Forwards focus marking and toasts to common.ui.view.util.ViewUtils under the names its callers
 * use.
 */
package ext.android.view.utils

import android.content.Context
import android.view.View
import common.ui.view.util.ViewUtils as Views

object ViewUtils {

    @JvmStatic
    fun handleFocusChange(hasFocus: Boolean, context: Context, view: View) = Views.applyFocus(hasFocus, context, view)

    @JvmStatic
    fun showMessage(context: Context, text: CharSequence) = Views.showToast(context, text)
}
