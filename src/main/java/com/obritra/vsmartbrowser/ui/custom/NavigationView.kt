/*
 * A horizontal browser toolbar that inflates partial_navigation into itself and wires up its
 * buttons, URL field and progress bar. Button, focus and Enter-key actions reach the browser only
 * through navigationHandler, cast to NavigationEventHandler to get its fragment; until
 * setNavigationListener is called, those browser effects are skipped. Page progress drives the
 * progress bar, and a shared UI Handler schedules a delayed fade-out that each new progress value
 * reschedules. The action bar row hides on back or D-pad down unless editingUrl, settingsOpen or
 * ignoreHide is set, and showing it moves focus to the URL field.
 */
package com.obritra.vsmartbrowser.ui.custom

import android.content.Context
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar
import com.obritra.vsmartbrowser.R
import app.browser.main.MainFragment
import app.browser.main.NavigationEventHandler
import app.browser.main.SpeedDialRefreshAction
import common.ui.view.util.ViewUtils
import ui.animation.EmptyAnimationListener
import com.obritra.vsmartbrowser.ui.main.MainActivity

class NavigationView : LinearLayout {

    /**
     * Any handler passed in must be a NavigationEventHandler, since every use casts it to that
     * type.
     */
    interface NavigationHandler

    private var navigationHandler: NavigationHandler? = null
    /**
     * Set by setUrl; while true, hideActionBar and the back key leave the bar shown.
     */
    private var editingUrl = false
    /**
     * Set by setSettingsOpen; blocks hiding the bar the same way editingUrl does.
     */
    private var settingsOpen = false
    /**
     * Set by setIgnoreHide or setDarkMode; also blocks hiding the bar.
     */
    private var ignoreHide = false
    private val mUiHandler: Handler by lazy(HandlerFactory)
    /**
     * Kept as one instance so removeCallbacks in setProgress can cancel a fade-out that was posted
     * earlier.
     */
    private val hideRunnable: Runnable = HideProgressBarRunnable()

    /**
     * Each constructor inflates the layout before bindListeners, because bindListeners looks up
     * the inflated children by id.
     */
    constructor(context: Context) : super(context) {
        ViewUtils.inflateInto(this, R.layout.partial_navigation)
        orientation = HORIZONTAL
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        ViewUtils.inflateInto(this, R.layout.partial_navigation)
        orientation = HORIZONTAL
        bindListeners()
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        ViewUtils.inflateInto(this, R.layout.partial_navigation)
        orientation = HORIZONTAL
        bindListeners()
    }

    // uId 0: bookmark button, 1: settings button
    class FocusChangeListener(private val uId: Int, private val owner: Any?) : View.OnFocusChangeListener {

        /**
         * Losing focus (z false) does nothing; gaining focus on the bookmark button hides
         * bookmarks, and on the settings button calls refreshSettingPanel with false.
         */
        override fun onFocusChange(view: View, z: Boolean) {
            when (uId) {
                0 -> if (z) {
                    val v = owner as? NavigationView
                    if (v?.navigationHandler != null) {
                        val e = v.navigationHandler as NavigationEventHandler
                        MainFragment.getViewModel(e.fragment).showBookmarks.setValue(false)
                    }
                }
                1 -> if (z) {
                    val v1 = owner as? NavigationView
                    if (v1?.navigationHandler != null) {
                        val e = v1.navigationHandler as NavigationEventHandler
                        MainFragment.refreshSettingPanel(e.fragment, false)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    // uid 0: back, 1: forward, 2: refresh, 3: voice search, 4: bookmarks, 5: apps, 6: settings
    class ButtonClickListener(private val uid: Int, private val owner: Any?) : View.OnClickListener {

        /**
         * Each branch first casts owner back to NavigationView and does nothing if it is not one
         * or has no handler yet.
         */
        override fun onClick(view: View) {
            when (uid) {
                0 -> {
                    val v2 = owner as? NavigationView
                    if (v2?.navigationHandler != null) {
                        val e2 = v2.navigationHandler as NavigationEventHandler
                        val tabManager = MainFragment.getTabManager(e2.fragment)
                        val currentTab = tabManager.currentTab
                        if (currentTab != null) {
                            val webView = currentTab.webView
                            // Goes back only when the page has history, but bookmarks are hidden
                            // and updateSettingPanel(false) runs even when there is none.
                            if (webView != null && webView.canGoBack()) {
                                val currentTab2 = tabManager.currentTab
                                if (currentTab2 != null) {
                                    val lhs = currentTab2.webView
                                    if (lhs != null) lhs.goBack()
                                }
                            }
                        }
                        MainFragment.getViewModel(e2.fragment).showBookmarks.setValue(false)
                        e2.fragment.updateSettingPanel(false)
                    }
                }
                1 -> {
                    val v3 = owner as? NavigationView
                    if (v3?.navigationHandler != null) {
                        val e3 = v3.navigationHandler as NavigationEventHandler
                        // Unlike back, this branch leaves the settings panel as it is.
                        val currentTab3 = MainFragment.getTabManager(e3.fragment).currentTab
                        if (currentTab3 != null) {
                            val lhs = currentTab3.webView
                            if (lhs != null) lhs.goForward()
                        }
                        MainFragment.getViewModel(e3.fragment).showBookmarks.setValue(false)
                    }
                }
                2 -> {
                    val v = owner as? NavigationView
                    if (v?.navigationHandler != null) {
                        // The URL field text is read first; while the speed dial is visible,
                        // refresh loads that text as a new URL instead of reloading the page.
                        val lhs = v.findViewById<EditText>(R.id.etUrl).text.toString()
                        val e = v.navigationHandler as NavigationEventHandler
                        if (e.fragment.isSpeedDialVisible()) {
                            MainFragment.loadUrlInTab(e.fragment, lhs)
                            MainFragment.getViewModel(e.fragment).showBookmarks.setValue(false)
                            e.fragment.updateNavigation(false)
                        } else {
                            // Otherwise only the current tab's WebView reloads; a tab with no
                            // WebView is skipped.
                            val currentTab4 = MainFragment.getTabManager(e.fragment).currentTab
                            if (currentTab4 != null) {
                                val webView = currentTab4.webView
                                if (webView != null) webView.reload()
                            }
                            MainFragment.getViewModel(e.fragment).showBookmarks.setValue(false)
                        }
                        e.fragment.updateSettingPanel(false)
                    }
                }
                3 -> {
                    val v4 = owner as? NavigationView
                    if (v4?.navigationHandler != null) {
                        val eventHandler = v4.navigationHandler as NavigationEventHandler
                        val fragment = eventHandler.fragment
                        // The fragment is marked with 10 before the search starts, so later reads
                        // of requestedVoiceSearch see it.
                        fragment.requestedVoiceSearch = 10
                        run {
                            val viewModel = fragment.mViewModel
                            // The cast needs the fragment to be attached to a MainActivity.
                            val lhs = fragment.activity as MainActivity
                            viewModel.startVoiceSearch(lhs)
                        }
                    }
                }
                4 -> {
                    val v5 = owner as? NavigationView
                    if (v5?.navigationHandler != null) {
                        val e5 = v5.navigationHandler as NavigationEventHandler
                        // The only button that shows bookmarks; it also closes navigation and the
                        // settings panel.
                        MainFragment.getViewModel(e5.fragment).showBookmarks.setValue(true)
                        e5.fragment.updateNavigation(false)
                        e5.fragment.updateSettingPanel(false)
                    }
                }
                5 -> {
                    val v6 = owner as? NavigationView
                    if (v6?.navigationHandler != null) {
                        val e6 = v6.navigationHandler as NavigationEventHandler
                        MainFragment.getViewModel(e6.fragment).showBookmarks.setValue(false)
                        // SpeedDialRefreshAction receives the event handler itself, not the
                        // fragment.
                        MainFragment.openSpeedDial(e6.fragment, SpeedDialRefreshAction(e6))
                        e6.fragment.updateSettingPanel(false)
                    }
                }
                6 -> {
                    val v7 = owner as? NavigationView
                    if (v7?.navigationHandler != null) {
                        val e7 = v7.navigationHandler as NavigationEventHandler
                        MainFragment.getViewModel(e7.fragment).showBookmarks.setValue(false)
                        e7.fragment.updateNavigation(false)
                        // The only button that opens the settings panel, after hiding bookmarks
                        // and navigation.
                        e7.fragment.updateSettingPanel(true)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    private object HandlerFactory : Function0<Handler> {
        override fun invoke(): Handler {
            // Handler() with no looper binds to the current thread's looper, so mUiHandler must
            // first be read on a thread that has one, normally the UI thread.
            return Handler()
        }
    }

    // Fades out the progress bar
    private inner class HideProgressBarRunnable : Runnable {
        /**
         * Runs after the delay posted by setProgress; the bar is set GONE only when the fade ends,
         * so it stays in place while fading.
         */
        override fun run() {
            AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
                setAnimationListener(object : EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        setProgressVisible(false)
                    }
                })
            }.also { animation -> findViewById<RoundCornerProgressBar>(R.id.progressBar).startAnimation(animation) }
        }
    }

    fun setNavigationListener(iNavigationHandler: NavigationHandler) {
        navigationHandler = iNavigationHandler
    }

    /**
     * Disabling blocks taps, while the back handler still checks canGoBack on its own.
     */
    fun setStateEnableBackButton(enable : Boolean) {
        findViewById<ImageButton>(R.id.ibBack).isEnabled = enable
    }

    fun setStateEnableForwardButton(enable : Boolean) {
        findViewById<ImageButton>(R.id.ibForward).isEnabled = enable
    }

    /**
     * Values under 100 show the bar and set the fade 10 s away; 100 or more leave visibility as it
     * is and fade after 3 s. Example: onPageLoadStarted passes 0, so the bar shows and would hide
     * in 10 s; onPageLoadFinished then passes 100, which cancels that and hides it 3 s later.
     */
    fun setProgress(progress: Int) {
        if (progress < 100) {
            setProgressVisible(true)
        }
        findViewById<RoundCornerProgressBar>(R.id.progressBar).apply { setProgress(progress.toFloat()) }
        mUiHandler.apply {
            // Cancels any pending fade so only the latest call's delay counts.
            removeCallbacks(hideRunnable)
            postDelayed(hideRunnable, if (progress < 100) {
                10000L
            } else {
                3000L
            })
        }
    }

    /**
     * GONE also removes the bar from layout, not just from view.
     */
    fun setProgressVisible(visible : Boolean) {
        findViewById<RoundCornerProgressBar>(R.id.progressBar).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * With z true the field is cleared for typing and editingUrl stops the bar hiding; with z
     * false the field shows currentUrl.
     */
    fun setUrl(z: Boolean, currentUrl: String) {
        editingUrl = z
        findViewById<EditText>(R.id.etUrl).setText(if (z) "" else currentUrl)
    }

    fun setTextUrl(url : String) {
        findViewById<EditText>(R.id.etUrl).setText(url)
    }

    /**
     * z decides whether the soft keyboard opens; showActionBar passes false so only focus moves.
     */
    fun requestUrlFocus(z: Boolean = true) {
        val etUrl = findViewById<EditText>(R.id.etUrl)
        etUrl.requestFocus()
        if (z)
            ViewUtils.showKeyboard(findViewById(R.id.etUrl))
    }

    fun setIgnoreHide(ignore: Boolean) {
        ignoreHide = ignore
    }

    fun setSettingsOpen(open: Boolean) {
        settingsOpen = open
    }

    /**
     * While the tab panel shows, the bar stays.
     */
    fun setDarkMode(dark: Boolean) = setIgnoreHide(dark)

    /**
     * Hiding still obeys the flags in hideActionBar, so expanded false can leave the bar shown.
     */
    fun setExpanded(expanded: Boolean) = if (expanded) showActionBar() else hideActionBar()

    /**
     * Goes through setProgress, so the 10 s fade timer starts here.
     */
    fun onPageLoadStarted() = setProgress(0)

    fun onPageLoadFinished() = setProgress(100)

    /**
     * Example: mask 3 has the lowest bit set, so z is dropped and the keyboard opens; mask 2
     * passes z through.
     */
    companion object {
        /**
         * requestUrlFocus with Kotlin's default mask: bit 1 takes the default of its argument.
         */
        @JvmStatic
        fun requestUrlFocusDefault(view: NavigationView, z: Boolean, mask: Int) =
            if (mask and 1 != 0) view.requestUrlFocus() else view.requestUrlFocus(z)
    }

    /**
     * The numbers given to ButtonClickListener here must match its branches; the settings and
     * bookmark buttons also get FocusChangeListener, so focusing them resets their panels.
     */
    fun bindListeners() {
        findViewById<ImageButton>(R.id.ibBack).setOnClickListener(ButtonClickListener(0, this))
        findViewById<ImageButton>(R.id.ibForward).setOnClickListener(ButtonClickListener(1, this))
        findViewById<ImageButton>(R.id.ibRefresh).setOnClickListener(ButtonClickListener(2, this))
        findViewById<ImageButton>(R.id.ibVoiceSearch).setOnClickListener(ButtonClickListener(3, this))
        findViewById<ImageButton>(R.id.ibBookMark).setOnClickListener(ButtonClickListener(4, this))
        findViewById<ImageButton>(R.id.ibApp).setOnClickListener(ButtonClickListener(5, this))
        findViewById<ImageButton>(R.id.ibSetting).setOnClickListener(ButtonClickListener(6, this))
        findViewById<ImageButton>(R.id.ibSetting).onFocusChangeListener = FocusChangeListener(1, this)

        findViewById<EditText>(R.id.etUrl).onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(view: View?, hasFocus: Boolean) {
                if (hasFocus)
                    // The whole URL is selected 500 ms after the field gains focus, so typing
                    // replaces it.
                    mUiHandler.postDelayed(object : Runnable {
                        override fun run() {
                            val etUrl: EditText = findViewById<EditText>(R.id.etUrl)
                            etUrl.selectAll()
                        }
                    }, 500)
            }
        }

        findViewById<EditText>(R.id.etUrl).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(view: View?, i: Int, event: KeyEvent): Boolean {
                // Enter is consumed on both key down and key up so the field never receives it,
                // but the load runs only on ACTION_UP, once per press; other keys return false.
                if (event.keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        val etUrl: EditText = findViewById<EditText>(R.id.etUrl)
                        ViewUtils.hideKeyboard(etUrl)

                        if (navigationHandler != null) {
                            val uri = findViewById<EditText>(R.id.etUrl).text.toString()

                            val eventHandler = navigationHandler as NavigationEventHandler
                            val fragment = eventHandler.fragment
                            // resetTabUrl runs before loadUrlInTab, and the typed text is passed
                            // unchanged.
                            MainFragment.resetTabUrl(fragment)
                            MainFragment.loadUrlInTab(fragment, uri)
                            MainFragment.getViewModel(fragment).showBookmarks.setValue(false)
                            fragment.updateNavigation(false)
                            fragment.updateSettingPanel(false)
                        }
                    }
                    return true;
                }
                return false;
            }
        })

        findViewById<EditText>(R.id.etUrl).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                val ibRefresh: ImageButton = findViewById<ImageButton>(R.id.ibRefresh)
                // Refresh is enabled only while the field has text; a null Editable counts as
                // empty.
                ibRefresh.isEnabled = (editable?.length ?: 0) > 0
            }
        })

        findViewById<ImageButton>(R.id.ibBookMark).onFocusChangeListener = FocusChangeListener(0, this)
    }

    fun hideActionBar() {
        // Hides only a visible row with no blocking flag set; visibility turns GONE at the
        // animation's end, so a second call during the fade restarts it.
        if (findViewById<LinearLayout>(R.id.llActionBarRoot).visibility == View.VISIBLE && !this.editingUrl && !settingsOpen && !ignoreHide) {
            AnimationUtils.loadAnimation(context, android.R.anim.fade_out).apply {
                setAnimationListener(object : EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        setProgressVisible(false)
                        findViewById<LinearLayout>(R.id.llActionBarRoot).visibility = View.GONE
                    }
                })

                findViewById<LinearLayout>(R.id.llActionBarRoot).startAnimation(this)
            }
        }
    }

    fun showActionBar() {
        // The row is made VISIBLE before the enter animation so the animation can be seen; if it
        // is already visible, focus just moves to the URL field without the keyboard.
        if (findViewById<LinearLayout>(R.id.llActionBarRoot).visibility != View.VISIBLE) {
            findViewById<LinearLayout>(R.id.llActionBarRoot).visibility = View.VISIBLE
            AnimationUtils.loadAnimation(context, R.anim.actionbar_in_anim).apply {
                setAnimationListener(object : EmptyAnimationListener() {
                    override fun onAnimationEnd(animation: Animation) {
                        requestUrlFocus(false)
                    }
                })

                findViewById<LinearLayout>(R.id.llActionBarRoot).startAnimation(this)
            }
        } else {
            requestUrlFocus(false)
        }
    }

    /**
     * Back is consumed only when the same conditions as hideActionBar allow hiding; otherwise it
     * goes on to the parent. D-pad down tries to hide the bar and is always passed on.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (findViewById<LinearLayout>(R.id.llActionBarRoot).visibility == View.VISIBLE && !editingUrl && !settingsOpen && !ignoreHide) {
                hideActionBar()
                return true
            }
        } else if (event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
            hideActionBar()
        }
        return super.dispatchKeyEvent(event)
    }

}
