/*
 * Hosts the browser's main screen. onCreate builds MainViewModel and places MainFragment in the
 * container. It also observes darkModeState, whose value shows or hides a TabSettingFragment panel
 * and updates the navigation bar. While darkMode is true, D-pad UP and DOWN go to that panel, and
 * BACK steps through a fixed order: close the panel, hide speed dial, go back in the current tab's
 * WebView, then ask to exit. onStart registers a network receiver and onStop removes it; the
 * resume and stop callbacks pass lifecycle events to the current tab's listener.
 */
package com.obritra.vsmartbrowser.ui.main

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Bundle
import android.provider.Settings
import android.speech.RecognizerIntent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.app.MainApplication
import app.di.AppViewModelFactory
import app.browser.main.DismissAndExitAction
import app.browser.main.DismissDialogAction
import app.browser.main.MainFragment
import app.browser.main.MainViewModel
import ui.base.BaseActivity
import com.obritra.vsmartbrowser.ui.custom.DispatchDpadRecyclerView
import com.obritra.vsmartbrowser.ui.custom.NavigationView
import app.tabs.TabSettingFragment
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView
import com.obritra.vsmartbrowser.ui.webpage.NetworkChangeReceiver
import com.obritra.vsmartbrowser.utils.ViewUtils
import timber.log.Timber
import unnamed.MainMenuClickHandler
import java.util.HashMap

class MainActivity : BaseActivity() {

    /**
     * Built on the first offline call to updateInternetDialog and reused after that. onDestroy
     * dismisses it and sets it back to null, so the dialog does not outlive the activity window.
     */
    @JvmField var notInternetDialog: Dialog? = null

    /**
     * Maps view ids to views that findViewCached has already looked up. A stored null is looked up
     * again on the next call, because the null check cannot tell a missing key from a cached null.
     */
    private var viewCache: HashMap<Int, View?>? = null

    private lateinit var mViewModel: MainViewModel

    /**
     * Holds the latest darkModeState value. onKeyDown reads it to decide whether D-pad keys go to
     * the tab settings panel.
     */
    private var darkMode: Boolean = false

    /**
     * Lazy, so the same receiver instance is registered in onStart and unregistered in onStop; a
     * new instance would not match the registered one.
     */
    private val mNetworkReceiver: BroadcastReceiver by lazy { NetworkChangeReceiver() }

    private var mainFragment: MainFragment? = null

    /**
     * When connected, it closes the dialog if it is showing and calls launchLoadState on the
     * fragment. When offline, it builds the dialog only once and then shows it, so repeated
     * offline calls reuse one dialog instead of stacking new ones.
     */
    fun updateInternetDialog(isConnected: Boolean) {
        if (isConnected) {
            if (notInternetDialog != null && notInternetDialog!!.isShowing) {
                notInternetDialog?.dismiss()
            }
            mainFragment?.launchLoadState()
        } else {
            if (notInternetDialog == null) {
                notInternetDialog = Dialog(this)
                notInternetDialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Back presses and outside taps cannot close the dialog; it goes away through its
                // buttons or a later connected call.
                notInternetDialog?.setCancelable(false)
                notInternetDialog?.setContentView(R.layout.dialog_not_internet)
                // The cast to Button throws if dialog_not_internet lacks this id, so the layout
                // and these ids must stay in step.
                val btnGoInternet = notInternetDialog?.findViewById<View>(R.id.btnGoInternet) as Button
                ViewUtils.setOnClick(btnGoInternet, MainMenuClickHandler(0, this))
                val btnExit = notInternetDialog?.findViewById<View>(R.id.btnExist) as Button
                ViewUtils.setOnClick(btnExit, MainMenuClickHandler(1, this))
                notInternetDialog?.setCancelable(false)
            }
            notInternetDialog?.show()
        }
    }

    private var tabSettingFragment: TabSettingFragment? = null

    /**
     * Only request code 10001 is handled here; every other code goes to super. A result that is
     * not RESULT_OK is ignored without feedback, while an OK result with no text shows a toast.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10001: voice search request
        if (requestCode != 10001) {
            super.onActivityResult(requestCode, resultCode, data)
        } else {
            Timber.d("Voice Search Result")
            if (resultCode == Activity.RESULT_OK) {
                val results = data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                Timber.d("Voice Search Result = $results")
                if (!results.isNullOrEmpty()) {
                    mainFragment?.let { main ->
                        val keySearch = results[0]
                        // voiceSearchTarget picks where the text goes: 10 searches in the main
                        // fragment, and 11 passes it to the speed dial view. Any other value drops
                        // the result.
                        when (main.voiceSearchTarget) {
                            10 -> main.searchKeyword(keySearch)
                            11 -> (main.findCachedView(R.id.flSpeedDial) as SpeedDialView).searchKeyword(keySearch)
                        }
                    }
                } else {
                    ViewUtils.showToast(this, getString(R.string.can_not_recognize))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        Timber.i("MainActivity onCreate")
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContentView(R.layout.activity_main)

        // The cast requires the application object to be a MainApplication.
        val factory = AppViewModelFactory(application as MainApplication)
        val viewModel = ViewModelProvider(this, factory).get(MainViewModel::class.java)

        // Each non-null emission updates the navigation bar, then shows or hides the tab settings
        // panel with a top slide animation.
        viewModel.darkModeState().observe(this, Observer<Boolean> { state ->
            state?.let {
                darkMode = it
                (findViewCached(R.id.navigationBar) as NavigationView).setDarkMode(it)

                val tabSettingFragment = ViewUtils.findOrCreateFragment(
                        this, "TabSetting", TabSettingFragment::class.java
                ) as TabSettingFragment
                val fragmentAdded = tabSettingFragment.isAdded
                val fm = supportFragmentManager

                // The first emission adds the fragment to tabSettingContainer under the tag
                // "TabSetting". Later emissions only toggle show or hide, so the fragment is not
                // added twice.
                if (fragmentAdded) {
                    fm.beginTransaction().apply {
                        setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_top)
                        if (darkMode) show(
                                tabSettingFragment
                        ) else hide(tabSettingFragment)
                        commit()
                    }
                } else {
                    fm.beginTransaction().apply {
                        setCustomAnimations(R.anim.enter_from_top, R.anim.exit_to_top)
                        add(R.id.tabSettingContainer, tabSettingFragment, "TabSetting")
                        if (darkMode) show(tabSettingFragment) else hide(tabSettingFragment)
                        commit()
                    }
                }
                this.tabSettingFragment = tabSettingFragment
                if (darkMode) {
                    this.tabSettingFragment
                }
            }
        })
        mViewModel = viewModel

        val mainFragment = ViewUtils.findOrCreateFragment(
                this, "MainFragment", MainFragment::class.java
        ) as MainFragment

        this.mainFragment = mainFragment

        // replace swaps out any fragment already in the container. commitAllowingStateLoss avoids
        // an exception if the state has already been saved.
        this.mainFragment?.let { fragment ->
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.container, fragment, "MainFragment")
                commitAllowingStateLoss()
            }
        }

        // The fragment gets the launching intent here; onNewIntent overwrites it with later
        // intents.
        this.mainFragment?.launchIntent = this@MainActivity.intent
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog from holding the destroyed activity's
        // window.
        if (notInternetDialog != null) {
            notInternetDialog?.dismiss()
            notInternetDialog = null
        }

        Timber.i("MainActivity onDestroy")
        super.onDestroy()
    }

    /**
     * Panel navigation runs only when darkMode is true and the panel fragment exists. UP moves
     * focus to the selected header button, and DOWN scrolls the matching list to position 0 and
     * focuses it. Keys left unhandled go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (darkMode) {
            val tabSetting = tabSettingFragment
            if (tabSetting != null) {
                // D-pad navigation inside the tab settings panel
                var handled = false
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if ((tabSetting.findViewCached(R.id.tabTabs) as Button).isSelected) {
                            if (!(tabSetting.findViewCached(R.id.tabTabs) as Button).isFocused) {
                                (tabSetting.findViewCached(R.id.tabTabs) as Button).requestFocus()
                                handled = true
                            }
                        } else if ((tabSetting.findViewCached(R.id.tabHistory) as Button).isSelected) {
                            if (!(tabSetting.findViewCached(R.id.tabHistory) as Button).isFocused) {
                                (tabSetting.findViewCached(R.id.tabHistory) as Button).requestFocus()
                                handled = true
                            }
                        } else if (!(tabSetting.findViewCached(R.id.tabBookmarks) as Button).isSelected) {
                            handled = true
                        } else if (!(tabSetting.findViewCached(R.id.tabBookmarks) as Button).isFocused) {
                            (tabSetting.findViewCached(R.id.tabBookmarks) as Button).requestFocus()
                            handled = true
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if ((tabSetting.findViewCached(R.id.tabTabs) as Button).isSelected) {
                            (tabSetting.findViewCached(R.id.rvTabs) as DispatchDpadRecyclerView).scrollToPosition(0)
                            (tabSetting.findViewCached(R.id.rvTabs) as DispatchDpadRecyclerView).requestFocus()
                        } else if ((tabSetting.findViewCached(R.id.tabHistory) as Button).isSelected) {
                            (tabSetting.findViewCached(R.id.rvHistory) as DispatchDpadRecyclerView).scrollToPosition(0)
                            (tabSetting.findViewCached(R.id.rvHistory) as DispatchDpadRecyclerView).requestFocus()
                        } else if ((tabSetting.findViewCached(R.id.tabBookmarks) as Button).isSelected) {
                            (tabSetting.findViewCached(R.id.rvBookmarks) as DispatchDpadRecyclerView).scrollToPosition(0)
                            (tabSetting.findViewCached(R.id.rvBookmarks) as DispatchDpadRecyclerView).requestFocus()
                        }
                        // DOWN is consumed even when no header is selected and nothing moved.
                        handled = true
                    }
                }

                if (handled) return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * BACK is handled on key up and always returns true, so super never sees it. Each press does
     * exactly one of the steps below.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // First, an open panel closes by setting darkModeState to false. The observer in
                // onCreate then hides the fragment, and the navigation bar is collapsed here.
                if (mViewModel.darkModeState().value == true) {
                    mViewModel.darkModeState().setValue(false)
                    (mainFragment?.findCachedView(
                            R.id.navigationBar
                    ) as NavigationView?)?.setExpanded(false)
                } else {
                    val main = mainFragment
                    // Second, a visible speed dial is hidden and the navigation bar collapsed.
                    if (main != null && main.isSpeedDialVisible()) {
                        mainFragment?.updateNavigation(false)
                        (mainFragment?.findCachedView(
                                R.id.navigationBar
                        ) as NavigationView?)?.setExpanded(false)
                    } else {
                        var finSh = false
                        val current = mainFragment
                        if (current != null) {
                            // With no tab manager yet, back press goes on to the exit dialog.
                            val tabManager = current.mWebPageTabManager
                            val webView = tabManager?.currentTab?.webView
                            // Third, the current tab's WebView goes back one history entry if it
                            // can.
                            if (webView != null && webView.canGoBack()) {
                                webView.goBack()
                                finSh = true
                            }
                        }
                        // Last, an exit confirmation dialog is built from scratch on each such
                        // press. OK runs DismissAndExitAction and Cancel runs DismissDialogAction.
                        if (!finSh) {
                            val dialog = Dialog(this@MainActivity)
                            val dialogView = LayoutInflater.from(this@MainActivity).inflate(
                                    R.layout.dialog_exit_app, null
                            )

                            val btnYes = dialogView.findViewById<Button>(R.id.btnOk)
                            ViewUtils.setOnClick(btnYes, DismissAndExitAction(this@MainActivity, dialog))
                            val btnNo = dialogView.findViewById<Button>(R.id.btnCancel)
                            ViewUtils.setOnClick(btnNo, DismissDialogAction(dialog))

                            dialog.setContentView(dialogView)
                            dialog.show()
                        }
                    }
                }
                return true
            }
        }
        return super.onKeyUp(keyCode, event)
    }

    /**
     * The new intent always replaces launchIntent. Only an intent carrying a data URI is passed on
     * to handleIntentUrl, as a string.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        mainFragment?.launchIntent = intent

        intent.data?.let {
            mViewModel.handleIntentUrl(it.toString())
        }
    }

    override fun onResume() {
        super.onResume()

        Timber.i("MainActivity onResume")

        mainFragment?.let { mainfragment ->

            Timber.d("MainFragment actionOnResume")

            // Marks the fragment resumed and restarts the current tab's listener. If there is no
            // tab manager, tab or listener, only the flag is set.
            mainfragment.hasResumed = true

            mainfragment.mWebPageTabManager?.currentTab?.let {
                it.tabListener?.let { tabListener ->
                    tabListener.onResume()
                    tabListener.resumeTimers()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Listens for connectivity changes while the activity is visible; onStop undoes this.
        registerReceiver(mNetworkReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onStop() {

        mainFragment?.let { mainFragment ->

            Timber.d("MainFragment actionOnStop")

            // The current tab's listener is paused, reloaded and has its cache cleared, in that
            // order, before super.onStop runs.
            mainFragment.mWebPageTabManager?.currentTab?.let {
                it.tabListener?.let { tabListener ->
                    tabListener.pauseTimers()
                    tabListener.onPause()
                    tabListener.reload()
                    tabListener.clearCache(true)
                }
            }

        }

        Timber.i("MainActivity onStop")
        super.onStop()

        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        // The catch prints it so that onStop still reaches the container reset.
        try {
            unregisterReceiver(mNetworkReceiver)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // The container found through the view cache is passed to ViewUtils.resetView each time
        // the activity stops.
        val container = findViewCached(R.id.container) as FrameLayout
        ViewUtils.resetView(container)
    }

    /**
     * Fills the cache on demand. The first call for R.id.container runs findViewById and stores
     * the view, and later calls return the stored view without searching the view tree again.
     */
    fun findViewCached(@IdRes viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!![viewId] = view
        }
        return view
    }
}
