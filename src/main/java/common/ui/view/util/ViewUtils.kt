/*
 * Holds the view helpers that the other ViewUtils objects and the extension functions forward to:
 * click handling through RxBinding, focus marking, toasts, keyboard control, layout inflation,
 * favicon addresses and view model lookup. Each one is a static function with no shared state.
 */
package common.ui.view.util

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.di.AppViewModelFactory
import app.ui.listeners.FocusChangeListener
import app.ui.listeners.ViewActionConsumer
import app.ui.listeners.ViewClickConsumer
import com.jakewharton.rxbinding2.view.RxView
import com.obritra.vsmartbrowser.app.MainApplication
import ui.toast.ToastyUtils

/** The shared view helpers; the other ViewUtils / Extensions classes delegate here. */
object ViewUtils {

    /** Runs [action] with the view on each click (replaces the view's click listener). */
    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) {
        // Every click event goes to ViewClickConsumer along with the view and the action.
        RxView.clicks(view).subscribe(ViewClickConsumer<Any>(view, action))
    }

    @JvmStatic
    fun setClickAction(view: View, action: (View) -> Unit) {
        RxView.clicks(view).subscribe(ViewActionConsumer<Any>(view, action))
    }

    /** Marks the row that has the focus as selected, and unmarks it when the focus leaves. */
    @JvmStatic
    fun applyFocus(hasFocus: Boolean, context: Context, view: View) {
        // context is not used; the selected state is what lets the row's drawables show focus.
        view.isSelected = hasFocus
    }

    @JvmStatic
    fun setupFocus(view: View, context: Context) {
        view.onFocusChangeListener = FocusChangeListener(context)
    }

    @JvmStatic
    fun highlightFocus(view: View) = applyFocus(true, view.context, view)

    @JvmStatic
    fun showToast(context: Context, text: CharSequence) {
        // Both overloads end here; the text is turned into a String for ToastyUtils and shown for
        // the short duration.
        ToastyUtils.makeToast(context, text.toString(), Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showToast(context: Context, resId: Int) = showToast(context, context.getString(resId))

    /** The favicon address of a page: its site's /favicon.ico, or null without a host. */
    @JvmStatic
    fun faviconUrl(url: String): String? {
        val uri = Uri.parse(if (url.contains("://")) url else "http://$url")
        val host = uri.host ?: return null
        return "${uri.scheme}://$host/favicon.ico"
    }

    @JvmStatic
    fun inflateInto(parent: ViewGroup, layoutRes: Int) {
        // With attachToRoot set to true, the inflated layout is added to parent itself, which is
        // how DialogTextView and ItemDialogEditSpeedDial fill themselves.
        LayoutInflater.from(parent.context).inflate(layoutRes, parent, true)
    }

    @JvmStatic
    fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The view model of the activity (or of the fragment itself), made by AppViewModelFactory. */
    @JvmStatic
    fun <T : ViewModel> getViewModel(fragment: Fragment, cls: Class<T>, activityScope: Boolean): T {
        // requireActivity throws if the fragment is not attached; the factory always gets the
        // activity's application, whichever owner is used.
        val activity = fragment.requireActivity()
        // With activityScope true, every fragment of the activity gets the same instance; with
        // false, the instance is kept for this fragment's lifetime.
        val owner: ViewModelStoreOwner = if (activityScope) activity else fragment
        return ViewModelProvider(owner, AppViewModelFactory(activity.application as MainApplication)).get(cls)
    }
}
