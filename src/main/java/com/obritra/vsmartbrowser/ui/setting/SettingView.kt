/*
 * Settings panel with a main list of entries and sub-panels for adding a speed dial, adding a
 * bookmark and showing about text. Each constructor inflates the layout first and then wires
 * ClickAction, FocusSelector and ButtonFocusHandler listeners to its views; initListeners finds
 * those views by id, so it must come second. The actions read and write the shared inSubPanel,
 * lastFocusedView, currentTabState and settingCallback fields, and the back handling here undoes
 * what they open. Without a callback, every step that goes through settingCallback is skipped.
 */
package com.obritra.vsmartbrowser.ui.setting

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import app.browser.main.MainFragment
import app.ids.ViewIds
import app.web.tabstate.WebTabState
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.ui.custom.NavigationView
import common.ui.view.util.ViewUtils
import ui.callback.DialogCallback

class SettingView :
    LinearLayout {
    /**
     * Action indexes for ClickAction (0 to 8) and field indexes for FocusSelector (0 to 3). The
     * two groups share the values 0 to 3 but are read by different classes, so each group must
     * match the when branches of its own class.
     */
    companion object {
        private const val _ADD_BTN_OK = 0
        private const val _ADD_BTN_CANCEL = 1
        private const val _BTN_OK = 2
        private const val _BTN_CANCEL = 3
        private const val _ADD_TO_SPEED_DIAL = 4
        private const val _ADD_TO_BOOKMARK = 5
        private const val _CLEAR_HISTORY = 6
        private const val _EXIT = 7
        private const val _ABOUT = 8
        private const val _ADD_BOOKMARK_TITLE = 0
        private const val _ADD_BOOKMARK_ADDRESS = 1
        private const val _ADD_SPEED_DIAL_TITLE = 2
        private const val _ADD_SPEED_DIAL_ADDRESS = 3
    }

    /**
     * Every use casts this to MainFragment.MainCallbackImpl, so a DialogCallback of any other
     * class makes the cast throw.
     */
    internal var settingCallback: DialogCallback? = null

    /**
     * Snapshot of the tab, used to prefill the add forms and to supply creation time and hashes
     * for new entries.
     */
    internal var currentTabState: WebTabState? = null
    /**
     * True while a sub-panel replaces the main list; it decides what the back key does.
     */
    var inSubPanel = false
    /**
     * The entry that opened the current sub-panel or dialog, focused again when back closes a
     * sub-panel.
     */
    var lastFocusedView: View? = null

    constructor(context: Context) : super(context) {
        ViewUtils.inflateInto(this, R.layout.partial_setting)

        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ViewUtils.inflateInto(this, R.layout.partial_setting)

        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        ViewUtils.inflateInto(this, R.layout.partial_setting)

        initListeners()
    }

    /**
     * Back is acted on only at ACTION_UP and is then consumed; back ACTION_DOWN falls through to
     * super. In a sub-panel, it hides all three sub-panels and restores focus. Otherwise it calls
     * refreshSettingPanel(false) and focuses the setting button of the navigation bar.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            if (inSubPanel) {
                findViewById<LinearLayout>(ViewIds.viewSettingContainer).visibility =
                    View.VISIBLE
                findViewById<LinearLayout>(ViewIds.viewAddSpeedDial).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.viewAddBookmark).visibility = View.GONE
                findViewById<LinearLayout>(ViewIds.viewAbout).visibility = View.GONE
                lastFocusedView?.requestFocus()
                inSubPanel = false
            } else {
                settingCallback?.let {
                    (it as MainFragment.MainCallbackImpl).fragment.refreshSettingPanel(false)

                    it.fragment.requireView().findViewById<NavigationView>(
                        ViewIds.navigationBar
                    ).findViewById<ImageButton>(
                        ViewIds.ibSetting
                    ).requestFocus()
                }
            }

            return true
        }
        return super.dispatchKeyEvent(event)
    }

    fun setSettingCallback(iSettingCallback: DialogCallback) {
        settingCallback = iSettingCallback
    }

    /**
     * Builds a new dialog on each call. OK clears history through the main fragment's view model
     * and then dismisses; Cancel only dismisses.
     */
    fun showClearHistoryDialog() {
        val dialog = Dialog(context)

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_clear_history, null)

        val ok: Button = view.findViewById(R.id.btnOk)
        ViewUtils.setClickAction(ok) {
            settingCallback?.let {
                (it as MainFragment.MainCallbackImpl).fragment.viewModel.clearHistory()
            }

            dialog.dismiss()
        }

        val cancel: Button = view.findViewById(R.id.btnCancel)
        ViewUtils.setClickAction(cancel, DismissAction(dialog))

        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * A null tab state is ignored and leaves the previous snapshot in place; otherwise the result
     * of copy() is stored, not the passed instance.
     */
    fun setCurrentTabState(tabState: WebTabState?) {
        tabState?.let {
            currentTabState = it.copy()
        }
    }

    /**
     * Visibility is written only when it changes, but showing the panel always moves focus to the
     * add-to-speed-dial entry, even if the panel is already visible.
     */
    fun setPanelVisible(visible: Boolean) {
        if (visible) {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
            findViewById<TextView>(ViewIds.tvAddToSpeedDial).requestFocus()
        } else {
            if (visibility != View.GONE) {
                visibility = View.GONE
            }
        }
    }

    /**
     * Each listener gets a supplier returning this view, so the actions look up views through
     * SettingView when the event fires.
     */
    fun initListeners() {
        ViewUtils.setClickAction(
            findViewById<TextView>(ViewIds.tvAddToSpeedDial),
            ClickAction(
                _ADD_TO_SPEED_DIAL
            ) { this@SettingView }
        )

        ViewUtils.setClickAction(
            findViewById<TextView>(ViewIds.tvAddToBookmark),
            ClickAction(
                _ADD_TO_BOOKMARK
            ) { this@SettingView }
        )

        ViewUtils.setClickAction(
            findViewById<TextView>(ViewIds.tvClearHistory),
            ClickAction(_CLEAR_HISTORY) { this@SettingView }
        )

        ViewUtils.setClickAction(
            findViewById<TextView>(ViewIds.tvExit),
            ClickAction(_EXIT) { this@SettingView }
        )

        ViewUtils.setClickAction(
            findViewById<TextView>(ViewIds.tvAbout),
            ClickAction(_ABOUT) { this@SettingView }
        )

        findViewById<EditText>(ViewIds.edtBookmarkTitle).onFocusChangeListener = FocusSelector(
            _ADD_BOOKMARK_TITLE
        ) { this@SettingView }
        findViewById<EditText>(ViewIds.edtBookmarkAddress).onFocusChangeListener =
            FocusSelector(
                _ADD_BOOKMARK_ADDRESS
            ) { this@SettingView }
        findViewById<EditText>(ViewIds.edtSpeedDialTitle).onFocusChangeListener =
            FocusSelector(
                _ADD_SPEED_DIAL_TITLE
            ) { this@SettingView }
        findViewById<EditText>(ViewIds.edtSpeedDialAddress).onFocusChangeListener =
            FocusSelector(
                _ADD_SPEED_DIAL_ADDRESS
            ) { this@SettingView }

        ViewUtils.setClickAction(
            findViewById<Button>(ViewIds.btnBookmarkOk),
            ClickAction(_ADD_BTN_OK) { this@SettingView }
        )
        ViewUtils.setClickAction(
            findViewById<Button>(ViewIds.btnBookmarkCancel),
            ClickAction(
                _ADD_BTN_CANCEL
            ) { this@SettingView }
        )
        ViewUtils.setClickAction(
            findViewById<Button>(ViewIds.btnOk),
            ClickAction(_BTN_OK) { this@SettingView }
        )
        ViewUtils.setClickAction(
            findViewById<Button>(ViewIds.btnCancel),
            ClickAction(_BTN_CANCEL) { this@SettingView }
        )

        // Both OK buttons highlight on focus; opening either add form requests focus on its OK
        // button.
        findViewById<Button>(ViewIds.btnOk).onFocusChangeListener =
            ButtonFocusHandler.okFocus
        findViewById<Button>(ViewIds.btnBookmarkOk).onFocusChangeListener =
            ButtonFocusHandler.bookmarkOkFocus
    }

}
