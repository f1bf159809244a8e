/*
 * Focus listener that calls ViewUtils.highlightFocus on a view when it gains focus and does
 * nothing when it loses focus. The two shared companion instances, for indexes 0 and 1, behave the
 * same, and any other index throws NullPointerException on its first focus change.
 */
package com.obritra.vsmartbrowser.ui.setting

import android.view.View
import common.ui.view.util.ViewUtils

class ButtonFocusHandler(private val index: Int) :
    View.OnFocusChangeListener {
    companion object {
        val okFocus =
            ButtonFocusHandler(
                0
            )
        val bookmarkOkFocus =
            ButtonFocusHandler(
                1
            )
    }

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (index) {
            0 -> {
                if (hasFocus) {
                    ViewUtils.highlightFocus(v)
                }
            }
            1 -> {
                if (hasFocus) {
                    ViewUtils.highlightFocus(v)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
