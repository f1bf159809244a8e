/*
 * @JvmStatic lets Java call these as static methods on Extensions without INSTANCE; each passes
 * its arguments through unchanged.
 */
package app.util

import android.content.Context
import android.view.View
import common.ui.view.util.ViewUtils as Views

/** Names of the shared view helpers used by the bookmark list and dialogs; each delegates to common.ui.view.util.ViewUtils. */
object Extensions {

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = Views.setOnClick(view, action)

    /**
     * The name differs from its target: setupItemView calls setupFocus.
     */
    @JvmStatic
    fun setupItemView(view: View, context: Context) = Views.setupFocus(view, context)

    /**
     * Calls applyFocus with the same arguments in the same order.
     */
    @JvmStatic
    fun animateFocus(hasFocus: Boolean, context: Context, view: View) = Views.applyFocus(hasFocus, context, view)

    @JvmStatic
    fun hideKeyboard(view: View) = Views.hideKeyboard(view)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) = Views.showToast(context, text)
}
