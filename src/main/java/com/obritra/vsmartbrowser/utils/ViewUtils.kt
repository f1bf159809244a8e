/*
 * Gives MainActivity short helpers that forward to the shared common.ui.view.util.ViewUtils, plus
 * fragment lookup by tag and focus clearing.
 */
package com.obritra.vsmartbrowser.utils

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import common.ui.view.util.ViewUtils as Views

/** Names of the shared view helpers used by MainActivity. */
object ViewUtils {

    @JvmStatic
    fun setOnClick(view: View, action: (View) -> Unit) = Views.setOnClick(view, action)

    @JvmStatic
    fun showToast(context: Context, text: String) = Views.showToast(context, text)

    /** The fragment added under [tag], or a new (not yet added) instance of [cls]. */
    @JvmStatic
    fun findOrCreateFragment(activity: FragmentActivity, tag: String, cls: Class<out Fragment>): Fragment =
        activity.supportFragmentManager.findFragmentByTag(tag) ?: cls.newInstance()

    /** Takes the focus from whatever view inside [view] holds it. */
    @JvmStatic
    fun resetView(view: View) = view.clearFocus()
}
