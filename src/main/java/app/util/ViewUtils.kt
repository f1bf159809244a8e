/*
 * Static view helpers for Java callers: two work directly on the view or context, and two delegate
 * to common.ui.view.util.ViewUtils.
 */
package app.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.content.ContextCompat
import common.ui.view.util.ViewUtils as Views

object ViewUtils {

    @JvmStatic
    fun setBackground(view: View, drawable: Drawable?) {
        // Passing null removes any background.
        view.background = drawable
    }

    @JvmStatic
    fun getDrawable(context: Context, resId: Int): Drawable? = ContextCompat.getDrawable(context, resId)

    /**
     * Same target as Extensions.hideKeyboard.
     */
    @JvmStatic
    fun hideKeyboard(view: View) = Views.hideKeyboard(view)

    /** The favicon address of a page (see common.ui.view.util.ViewUtils.faviconUrl). */
    @JvmStatic
    fun getFavicon(url: String): String = Views.faviconUrl(url) ?: ""
}
