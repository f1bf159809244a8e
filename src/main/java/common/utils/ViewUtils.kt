/*
 * Lets the browser screen reach the shared click, view model and toast helpers under its own
 * names.
 */
package common.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import common.ui.view.util.ViewUtils as Views

/** Names of the shared view helpers used by the browser screen; each delegates to common.ui.view.util.ViewUtils. */
object ViewUtils {

    @JvmStatic
    fun View.setOnClick(action: (View) -> Unit) = Views.setOnClick(this, action)

    @JvmStatic
    fun <T : ViewModel> obtainViewModel(fragment: Fragment, cls: Class<T>, activityScope: Boolean): T =
        Views.getViewModel(fragment, cls, activityScope)

    @JvmStatic
    fun showMessage(fragment: Fragment, resId: Int) = Views.showToast(fragment.requireContext(), resId)

    @JvmStatic
    fun showMessage(context: Context, text: CharSequence) = Views.showToast(context, text)
}
