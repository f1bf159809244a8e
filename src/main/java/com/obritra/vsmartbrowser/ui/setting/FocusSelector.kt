/*
 * Focus listener for the four text fields of the add forms; when one gains focus, it places the
 * cursor after that field's current text. The index picks the field. The field is looked up again
 * through the settingView supplier on each event, rather than taken from the listener's view
 * argument.
 */
package com.obritra.vsmartbrowser.ui.setting

import android.view.View
import android.widget.EditText
import app.ids.ViewIds

// Moves the cursor to the end of the selected input field when it gains focus.
class FocusSelector(
    private val index: Int,
    private val settingView: () -> SettingView
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Indexes 0 and 1 are the bookmark title and address, and 2 and 3 are the speed-dial title
        // and address, matching SettingView's constants; any other index throws
        // NullPointerException. For a field holding "abc", setSelection(3) puts the cursor after
        // the last character.
        when (index) {
            0 -> {
                if (hasFocus) {
                    settingView().findViewById<EditText>(ViewIds.edtBookmarkTitle)
                        .setSelection(settingView().findViewById<EditText>(ViewIds.edtBookmarkTitle).length())
                }
            }
            1 -> {
                if (hasFocus) {
                    settingView().findViewById<EditText>(ViewIds.edtBookmarkAddress)
                        .setSelection(settingView().findViewById<EditText>(ViewIds.edtBookmarkAddress).length())
                }
            }
            2 -> {
                if (hasFocus) {
                    settingView().findViewById<EditText>(ViewIds.edtSpeedDialTitle)
                        .setSelection(settingView().findViewById<EditText>(ViewIds.edtSpeedDialTitle).length())
                }
            }
            3 -> {
                if (hasFocus) {
                    settingView().findViewById<EditText>(ViewIds.edtSpeedDialAddress)
                        .setSelection(settingView().findViewById<EditText>(ViewIds.edtSpeedDialAddress).length())
                }
            }
            else -> throw NullPointerException()
        }
    }
}
