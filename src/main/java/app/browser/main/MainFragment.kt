/*
 * Hosts the browser screen: a web view container, a fullscreen container, a speed-dial panel, a
 * settings panel and a navigation bar, kept in step by the methods below. onActivityCreated
 * obtains MainViewModel, subscribes observers to its LiveData events, builds WebPageTabManager
 * over the two containers, then launchLoadState restores saved tabs. Typed text passes through
 * loadUrlInTab or openUrlInNewTab, which turn it into a URL or a Google search address before
 * handing it to the tab manager. Permission and file-chooser results answer WebView requests held
 * in fields. viewModel and webPageTabManager are lateinit, so most methods need onActivityCreated
 * to have run first.
 */
package app.browser.main

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.widget.Button
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import com.victor.loading.rotate.RotateLoading
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.ui.custom.NavigationView
import com.obritra.vsmartbrowser.ui.setting.SettingView
import com.obritra.vsmartbrowser.ui.speeddial.ItemDialogEditSpeedDial
import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView
import com.obritra.vsmartbrowser.ui.webpage.view.CursorLayout
import app.ids.ViewIds
import app.ui.dialog.LoadingDialog
import timber.log.Timber
import ui.base.BaseFragment
import ui.callback.DialogCallback
import app.ui.speeddial.dialog.AddSpeedDialDialog
import app.web.tabstate.WebTabState
import app.web.tabstate.WebPageTabManager
import common.utils.ViewUtils
import common.utils.ViewUtils.setOnClick
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

typealias BrowserFragment = MainFragment

class MainFragment : BaseFragment(), AddSpeedDialDialog.OkCallback {

    /**
     * The page's camera/microphone request, answered and cleared under code 10001 in
     * onRequestPermissionsResult.
     */
    @JvmField var permissionRequest: PermissionRequest? = null
    /**
     * Resource names appended to every answer under 10001; if this is null when that result
     * arrives, a NullPointerException is thrown.
     */
    @JvmField var pendingPermissions: ArrayList<String>? = null
    @JvmField var geolocationOrigin: String? = null
    /**
     * Answered with geolocationOrigin under code 10003, then set to null.
     */
    @JvmField var geolocationCallback: GeolocationPermissions.Callback? = null
    /**
     * Receives exactly one answer in onActivityResult under code 10005 and is then dropped.
     */
    @JvmField var fileChooserCallback: ValueCallback<Array<Uri>>? = null
    lateinit var viewModel: MainViewModel
    /**
     * Target of the edit-tab dialog actions, set by TabSelectedObserver when an edit-mode tab is
     * clicked; it is separate from webPageTabManager.selectedTab.
     */
    @JvmField var selectedTab: WebTabState? = null
    lateinit var webPageTabManager: WebPageTabManager
    private var editTabDialog: Dialog? = null
    /**
     * True between onResume and onPause.
     */
    private var isResumed = false
    /**
     * If this intent carries a data URI, launchLoadState loads it instead of reselecting a saved
     * tab.
     */
    var launchIntent: Intent? = null
    @JvmField var alertDialog: AlertDialog? = null
    var pendingRequestCode = 0
    var requestedVoiceSearch = 0
    val voiceSearchTarget get() = requestedVoiceSearch
    var hasResumed: Boolean
        get() = isResumed
        set(value) { isResumed = value }
    val mViewModel get() = viewModel
    /**
     * Gives null before onActivityCreated, so callers can test for the manager without reading an
     * uninitialized lateinit.
     */
    val mWebPageTabManager get() = if (::webPageTabManager.isInitialized) webPageTabManager else null

    /**
     * Looks the view up on every call and gives null once the fragment has no view.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)
    fun `_$_findCachedViewById`(id: Int): View? = findCachedView(id)
    fun refreshSettingPanel(isVisible: Boolean) = updateSettingPanel(isVisible)
    fun confirmExit() = showExitDialog()
    fun searchKeyword(keySearch: String) = loadUrlFromSearch(keySearch)
    /**
     * Loads into the current tab, then hides the speed dial and restores the navigation bar's URL
     * and back/forward state.
     */
    fun loadUrl(url: String) {
        loadUrlInTab(url)
        updateNavigation(false)
    }

    /**
     * Open so that onViewCreated can pass an anonymous subclass as the settings callback.
     */
    open class MainCallbackImpl(@JvmField val fragment: MainFragment) : DialogCallback

    /**
     * Static entry points that forward to the fragment's members.
     */
    companion object {
        @JvmStatic fun getViewModel(fragment: MainFragment) = fragment.viewModel
        @JvmStatic fun getTabManager(fragment: MainFragment) = fragment.webPageTabManager
        @JvmStatic @JvmName("access\$getViewModel") fun accessGetViewModel(fragment: MainFragment) = fragment.viewModel
        @JvmStatic @JvmName("access\$getTabManager") fun accessGetTabManager(fragment: MainFragment) = fragment.webPageTabManager
        @JvmStatic fun refreshSettingPanel(fragment: MainFragment, isVisible: Boolean) = fragment.updateSettingPanel(isVisible)
        @JvmStatic fun loadUrlInTab(fragment: MainFragment, urlString: String) = fragment.loadUrlInTab(urlString)
        @JvmStatic fun resetTabUrl(fragment: MainFragment) = fragment.clearTabUrl()
        @JvmStatic fun openSpeedDial(fragment: MainFragment, callback: () -> Unit) = fragment.openSpeedDial(callback)
    }

    /**
     * Does nothing while the dial is already visible. Otherwise it leaves search mode, shows the
     * dial through updateNavigation(true) and asks the view model for the entries, wrapping the
     * callback in SpeedDialSubmitAction.
     */
    fun openSpeedDial(callback: () -> Unit) {
        val dialView = requireView().findViewById<SpeedDialView>(ViewIds.flSpeedDial)
        if (!(dialView.visibility == View.VISIBLE)) {
            viewModel.searchModeEvent.value = false
            updateNavigation(true)
            viewModel.loadSpeedDial(SpeedDialSubmitAction(this, callback))
        }
    }

    fun setWebContainerHidden(hidden: Boolean) {
        val container = requireView().findViewById<FrameLayout>(ViewIds.flWebViewContainer)
        // INVISIBLE keeps the container's layout space, so the web views are hidden without being
        // re-measured.
        container.visibility = if (hidden) View.INVISIBLE else View.VISIBLE
    }

    override fun onPause() {
        Timber.d("onPause")
        // Tabs are saved before super.onPause. This needs webPageTabManager to be initialized.
        viewModel.saveTabs(webPageTabManager.tabs)
        super.onPause()
        isResumed = false
    }

    override fun onResume() {
        Timber.d("onResume")
        super.onResume()
        isResumed = true
    }

    /**
     * Runs on the main thread in the lifecycle scope and waits on loadTabs with join. The spinner
     * runs until a tab has been chosen.
     */
    fun launchLoadState() = lifecycle.coroutineScope.launch(Dispatchers.Main) {
        requireView().findViewById<RotateLoading>(ViewIds.circleProgressBar).start()

        viewModel.loadTabs { webTabs ->
            // A restart on reconnection keeps the open tabs instead of adding the saved ones again.
            if (webPageTabManager.tabs.isEmpty()) webPageTabManager.tabs.addAll(webTabs.map { it.copy() })

            // Order of choice: the launch intent's URI first, then the first tab flagged selected,
            // then index 0; with no tabs the default page is loaded. For example, tabs [A,
            // B(selected)] reselect B, and [A, B] with no flag reselect A.
            val intentData = launchIntent?.data
            if (intentData != null) {
                webPageTabManager.loadUrlInTab(intentData.toString())
            } else {
                val tabs = webPageTabManager.tabs
                if (tabs.isNotEmpty()) {
                    val selectedTab =
                        tabs.firstOrNull { it.selected } ?: webPageTabManager.tabs[0]
                    webPageTabManager.selectTab(selectedTab)
                } else {
                    webPageTabManager.loadUrlInTab("https://homepage.example")
                }
            }
            requireView().findViewById<RotateLoading>(ViewIds.circleProgressBar).stop()
        }.join()
        if (!isResumed) {
            return@launch
        }
    }

    /**
     * Shows or hides the settings panel, hands it the current tab's state, and sets the navigation
     * bar's settings flag to match.
     */
    fun updateSettingPanel(isVisible: Boolean) {
        requireView().findViewById<SettingView>(ViewIds.settingView)
            .setPanelVisible(isVisible)
        requireView().findViewById<SettingView>(ViewIds.settingView)
            .setCurrentTabState(webPageTabManager.selectedTab)
        requireView().findViewById<NavigationView>(ViewIds.navigationBar)
            .setSettingsOpen(isVisible)
    }

    fun updateNavigation(isDialVisible: Boolean) {
        // The web container is hidden exactly when the dial is shown, via the callback passed to
        // setDialVisible.
        requireView().findViewById<SpeedDialView>(ViewIds.flSpeedDial)
            .setDialVisible(isDialVisible) { setWebContainerHidden(isDialVisible) }
        // The URL bar gets the selected tab's original URL, or an empty string when no tab is
        // selected.
        requireView().findViewById<NavigationView>(ViewIds.navigationBar)
            .setUrl(isDialVisible, webPageTabManager.selectedTab?.currentOriginalUrl ?: "")
        // With the dial shown, back and forward are disabled. Otherwise they follow the tab
        // listener's history, and are false when there is no tab or listener.
        if (isDialVisible) {
            requireView().findViewById<NavigationView>(ViewIds.navigationBar)
                .setStateEnableBackButton(false)
            requireView().findViewById<NavigationView>(ViewIds.navigationBar)
                .setStateEnableForwardButton(false)
        } else {
            requireView().findViewById<NavigationView>(ViewIds.navigationBar)
                .setStateEnableBackButton(webPageTabManager.selectedTab?.tabListener?.canGoBack() ?: false)
            requireView().findViewById<NavigationView>(ViewIds.navigationBar)
                .setStateEnableForwardButton(webPageTabManager.selectedTab?.tabListener?.canGoForward() ?: false)
        }
    }

    override fun onDestroy() {
        Timber.i("MainFragment onDestroy ")
        // The guard covers a destroy that comes before onActivityCreated assigned the manager.
        if (::webPageTabManager.isInitialized) {
            // Each tab's listener is cleared, destroyed and set to null, so no tab keeps a
            // reference to it.
            webPageTabManager.tabs.forEach {
                it.tabListener?.clearCache(true)
                it.tabListener?.clearHistory()
                it.tabListener?.clearView()
                it.tabListener?.removeAllViews()
                it.tabListener?.destroy()
                it.tabListener = null
            }
        }
        super.onDestroy()
        // Ends the whole process after the fragment is destroyed.
        System.exit(0)
    }

    fun loadUrlFromSearch(keySearch: String) {
        // While the dial is showing, the current tab's URL is blanked first. The query then opens
        // in a new tab, and both the dial and the settings panel are closed.
        if (isSpeedDialVisible()) {
            clearTabUrl()
        }
        openUrlInNewTab(keySearch)
        updateNavigation(false)
        updateSettingPanel(false)
    }

    /**
     * Observers are registered before viewModel is assigned, and the tab manager is built after
     * it, because the manager's constructor reads viewModel.tabsLiveData. LiveData delivers values
     * only once viewLifecycleOwner is started, so the observers that use webPageTabManager run
     * after it is assigned further down this method.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        Timber.i("MainFragment -----> onActivityCreated")
        super.onActivityCreated(savedInstanceState)
        val loadingDialog = LoadingDialog(requireActivity())
        val model = ViewUtils.obtainViewModel(this, MainViewModel::class.java, true)
        model.tabsInDb
            .observe(viewLifecycleOwner, TabListObserver.instance)
        model.searchEvent.observe(viewLifecycleOwner, SearchObserver(model, this))
        model.refreshTabEvent.observe(viewLifecycleOwner, Observer {
            // Reloads the tab at selectedIndex. That index must lie within tabs.
            webPageTabManager.refreshTab(webPageTabManager.tabs[webPageTabManager.selectedIndex])
        })
        model.selectTabEvent.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                webPageTabManager.selectTab(it)
            }
        })
        model.tabClickEvent.observe(viewLifecycleOwner, TabSelectedObserver(model, this))
        model.editModeEvent
            .observe(viewLifecycleOwner, NavigationStateObserver(0, this))
        model.messageEvent.observe(viewLifecycleOwner, MessageObserver(0, this))
        model.errorEvent.observe(viewLifecycleOwner, MessageObserver(1, this))
        model.actionBarEvent
            .observe(viewLifecycleOwner, NavigationStateObserver(1, this))
        model.closeTabEvent.observe(viewLifecycleOwner, Observer { webPageTabManager.removeTab(it) })
        viewModel = model
        // Both containers get hardware layers on API 11 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            requireView().findViewById<CursorLayout>(ViewIds.flWebViewContainer)
                .setLayerType(View.LAYER_TYPE_HARDWARE, null)
            requireView().findViewById<CursorLayout>(ViewIds.flFullscreenContainer)
                .setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }
        requireView().findViewById<NavigationView>(ViewIds.navigationBar)
            .setNavigationListener(NavigationEventHandler(this))
        requireView().findViewById<CursorLayout>(ViewIds.flFullscreenContainer)
            .setFullScreen(true)
        requireView().findViewById<CursorLayout>(ViewIds.flWebViewContainer)
            .setCallback(HistoryRecordingListener(this))
        // The manager drives both containers, reports tab events to TabEventHandler and publishes
        // its list through the view model's tabsLiveData.
        webPageTabManager = WebPageTabManager(
            requireContext(),
            requireView().findViewById(ViewIds.flWebViewContainer),
            requireView().findViewById(ViewIds.flFullscreenContainer),
            TabEventHandler(this),
            viewModel.tabsLiveData
        )
        requireView().findViewById<SpeedDialView>(ViewIds.flSpeedDial)
            .setSpeedDialHandler(SpeedDialListener(this))
        requireView().findViewById<SpeedDialView>(ViewIds.flSpeedDial)
            .setVoiceListener(this)
        // Speed-dial entries are loaded before the tabs are restored.
        viewModel.loadSpeedDial(SpeedDialUpdateAction(this))
        launchLoadState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Timber.i("MainFragment -----> onCreateView")
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result array, as a cancelled permission dialog gives, is ignored, and every
        // pending request stays open.
        if (grantResults.isEmpty()) {
            return
        }
        when (requestCode) {
            // camera / microphone access asked by a web page
            10001 -> {
                // Each granted permission maps to a WebView resource: CAMERA to video capture and
                // RECORD_AUDIO to audio capture. The continue inside the when skips any other
                // permission. For example, CAMERA granted with RECORD_AUDIO denied and nothing
                // pending grants only video capture, while both denied with nothing pending denies
                // the request.
                permissionRequest?.let {
                    val permissionNames = arrayListOf<String>()
                    for (i in permissions.indices) {
                        if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                            permissionNames.add(
                                when {
                                    permissions[i] == Manifest.permission.CAMERA -> {
                                        PermissionRequest.RESOURCE_VIDEO_CAPTURE
                                    }
                                    permissions[i] == Manifest.permission.RECORD_AUDIO -> {
                                        PermissionRequest.RESOURCE_AUDIO_CAPTURE
                                    }
                                    else -> {
                                        continue
                                    }
                                }
                            )
                        }
                    }
                    permissionNames.addAll(pendingPermissions ?: throw NullPointerException())
                    if (permissionNames.isEmpty()) {
                        permissionRequest?.deny() ?: throw NullPointerException()
                    } else {
                        permissionRequest?.grant(permissionNames.toTypedArray())
                            ?: throw NullPointerException()
                    }
                    // Cleared so that a later result cannot answer the same request again.
                    permissionRequest = null
                }
            }
            // geolocation access asked by a web page
            10003 -> {
                geolocationCallback?.let {
                    // Only the first result is read. A grant allows the origin and retains the
                    // decision, while a denial is neither allowed nor retained.
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        it.invoke(geolocationOrigin, true, true)
                    } else {
                        it.invoke(geolocationOrigin, false, false)
                    }
                    geolocationCallback = null
                }
            }
            10004 -> {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 10005: the file chooser asked by a web page; a cancelled choice answers null.
        if (requestCode == 10005) {
            val uri = data?.data
            // Only data.data is read. A cancelled choice, or a result without a URI, sends null so
            // the page's file input is released.
            fileChooserCallback?.onReceiveValue(if (resultCode == Activity.RESULT_OK && uri != null) arrayOf(uri) else null)
            fileChooserCallback = null
        } else {
            // Any other request code goes to the base class.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Timber.i("MainFragment -----> onViewCreated")
        // The settings view receives an anonymous MainCallbackImpl that is bound to this fragment.
        requireView().findViewById<SettingView>(ViewIds.settingView).setSettingCallback(
            object : MainCallbackImpl(this) {

            })
    }

    fun getEditTabDialog(): Dialog? = editTabDialog

    // BaseFragment.onDestroyView calls this; the fragment keeps no view state of its own.
    override fun loadContent() = Unit

    /**
     * True only for VISIBLE. INVISIBLE and GONE both count as hidden.
     */
    fun isSpeedDialVisible(): Boolean {
        return requireView().findViewById<SpeedDialView>(ViewIds.flSpeedDial)
            .visibility == View.VISIBLE
    }

    /**
     * Loads an empty URL into the current tab, but only while the dial is showing.
     */
    fun clearTabUrl() {
        if (isSpeedDialVisible()) {
            webPageTabManager.loadUrlInTab("")
        }
    }

    /**
     * Builds a new dialog on every call. OK finishes the host activity before dismissing, and
     * Cancel only dismisses.
     */
    fun showExitDialog() {
        val dialog = Dialog(requireContext())
        val v = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_exit_app, null)
        v.findViewById<View>(R.id.btnOk).setOnClick {
            requireActivity().finish()
            dialog.dismiss()
        }
        v.findViewById<View>(R.id.btnCancel).setOnClick { dialog.dismiss() }
        dialog.setContentView(v)
        dialog.show()
    }

    /**
     * Replaces editTabDialog with a new dialog on every call. Its two rows get their labels here
     * and get handlers of type 0 (bookmark) and 1 (close tab), which act on selectedTab.
     */
    fun showEditTabDialog() {
        editTabDialog = Dialog(requireContext())
        val v =
            LayoutInflater.from(requireContext()).inflate(R.layout.edit_tab_dialog, null)
        val btnAddToBookMark = v.findViewById<ItemDialogEditSpeedDial>(R.id.btnAddToBookMark)
        val btnCloseCurrentTab =
            v.findViewById<ItemDialogEditSpeedDial>(R.id.btnCloseCurrentTab)

        btnAddToBookMark?.findViewById<Button>(ViewIds.tvItemEdit)?.text =
            getString(R.string.add_to_bookmark)
        btnCloseCurrentTab?.findViewById<Button>(ViewIds.tvItemEdit)?.text =
            getString(R.string.close_this_tab)
        btnAddToBookMark?.findViewById<Button>(ViewIds.tvItemEdit)
            ?.setOnClick(unnamed.WebPageActionHandler(0, this))
        btnCloseCurrentTab?.findViewById<Button>(ViewIds.tvItemEdit)
            ?.setOnClick(unnamed.WebPageActionHandler(1, this))
        editTabDialog?.setContentView(v)
        editTabDialog?.show()
    }

    fun loadUrlInTab(urlString: String) {
        val lowerUrl = urlString.trim { it <= ' ' }.toLowerCase()
        val urlState =
            if (Patterns.WEB_URL.matcher(urlString).matches() || lowerUrl.startsWith("http://") || lowerUrl.startsWith(
                    "https://"
                )
            ) {
                if (!urlString.toLowerCase().contains("://")) {
                    "http://$urlString"
                } else {
                    urlString
                }
            } else {
                run {
                    try {
                        val encode = URLEncoder.encode(urlString, "utf-8")
                        return@run "https://www.google.com/search?q=[query]".replace(
                            "[query]",
                            encode
                        )
                    } catch (e: UnsupportedEncodingException) {
                        e.printStackTrace()
                        ViewUtils.showMessage(this, R.string.error)
                        return
                    }
                }
            }
        webPageTabManager.loadUrlInTab(urlState)
    }

    /**
     * Uses the same conversion as loadUrlInTab, but opens the result in a new tab through the
     * manager instead of the current one.
     */
    fun openUrlInNewTab(urlString: String) {
        val lowerUrl = urlString.trim { it <= ' ' }.toLowerCase()
        val urlState: String
        urlState = if (Patterns.WEB_URL.matcher(urlString).matches() || lowerUrl.startsWith("http://") || lowerUrl.startsWith(
                "https://"
            )
        ) {
            if (!urlString.toLowerCase().contains("://")) {
                "http://$urlString"
            } else {
                urlString
            }
        } else {
            try {
                val encode = URLEncoder.encode(urlString, "utf-8")
                "https://www.google.com/search?q=[query]".replace(
                    "[query]",
                    encode
                )
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ViewUtils.showMessage(this, R.string.error)
                return
            }
        }
        webPageTabManager.openUrlInNewTab(urlState)
    }


    /**
     * Kind 0 serves messageEvent and kind 1 serves errorEvent. Both show the string through
     * ViewUtils.showMessage, and a null value shows nothing. Any other kind throws.
     */
    class MessageObserver(
        private val kind: Int,
        private val owner: MainFragment
    ) : Observer<Any> {

        override fun onChanged(it: Any?) {
            when (kind) {
                0 -> {
                    val message = it as String?
                    if (message != null) {
                        ViewUtils.showMessage(owner.requireContext(), message)
                    }
                }
                1 -> {
                    val message = it as String?
                    if (message != null) {
                        ViewUtils.showMessage(owner.requireContext(), message)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Kind 0 serves editModeEvent and kind 1 serves actionBarEvent. Any other kind throws.
     */
    class NavigationStateObserver : Observer<Boolean> {

        private val kind: Int
        private val owner: MainFragment

        constructor(kind: Int, owner: MainFragment) {
            this.kind = kind
            this.owner = owner
        }

        override fun onChanged(it: Boolean?) {
            when (kind) {
                0 -> {
                    // A null value throws here. Every tab gets the same inEditMode, and the list
                    // is republished so that tabsLiveData observers see the change.
                    val state = it!!
                    val webPageTabManager = owner.webPageTabManager
                    webPageTabManager.tabs.forEach { tab ->
                        tab.inEditMode = state
                    }
                    webPageTabManager.tabsLiveData.value = webPageTabManager.tabs
                }
                1 -> {
                    // A null value is ignored for the action bar.
                    val isShow = it ?: return
                    if (isShow) {
                        owner.requireView().findViewById<NavigationView>(ViewIds.navigationBar)
                            .showActionBar()
                    } else {
                        owner.requireView().findViewById<NavigationView>(ViewIds.navigationBar)
                            .hideActionBar()
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Only logs the size of the stored tab list; a null list throws. The one shared instance
     * serves every registration.
     */
    class TabListObserver : Observer<List<WebTabState>> {
        override fun onChanged(it: List<WebTabState>?) {
            Timber.d("db size fragment = " + it!!.size)
        }

        companion object {
            val instance = TabListObserver()
        }
    }

    class WebPageActionHandler : (View) -> Unit {
        private val actionType: Int
        private val owner: MainFragment

        constructor(type: Int, owner: MainFragment) {
            this.actionType = type
            this.owner = owner
        }

        /**
         * Both actions first dismiss the edit dialog. Type 0 saves selectedTab's original URL and
         * does nothing when there is no tab or no URL. Type 1 asks the view model to close
         * selectedTab.
         */
        override fun invoke(v: View) {
            when (actionType) {
                0 -> {
                    owner.editTabDialog?.dismiss()
                    val oldUrl = owner.selectedTab?.currentOriginalUrl ?: return
                    owner.viewModel.saveWebPage(oldUrl)
                }
                1 -> {
                    owner.editTabDialog?.dismiss()
                    owner.selectedTab?.let {
                        owner.viewModel.closeTab(it)
                    }
                }
                else -> throw NullPointerException()
            }
        }
    }

    class SearchObserver : Observer<String> {
        private val viewModel: MainViewModel
        @JvmField val fragment: MainFragment
        private val owner get() = fragment

        constructor(viewModel: MainViewModel, owner: MainFragment) {
            this.viewModel = viewModel
            this.fragment = owner
        }

        /**
         * A null value is ignored, and an empty string opens the speed dial. Any other text loads
         * into the current tab and leaves search mode, and a false actionBarEvent reaches
         * NavigationStateObserver kind 1, which hides the action bar.
         */
        override fun onChanged(t: String?) {
            val urlString = t ?: return
            if (urlString == "") {
                if (urlString == "") {
                    owner.openSpeedDial(SpeedDialAndNavResetAction(this))
                }
            } else {
                owner.loadUrlInTab(urlString)
                viewModel.searchModeEvent.value = false
                viewModel.actionBarEvent.value = false
            }
        }
    }

    class TabSelectedObserver : Observer<Int> {
        private val viewModel: MainViewModel
        private val owner: MainFragment

        constructor(viewModel: MainViewModel, owner: MainFragment) {
            this.viewModel = viewModel
            this.owner = owner
        }

        /**
         * The index must be non-null and within tabs. An edit-mode tab becomes selectedTab and
         * opens the edit dialog. An unselected tab is posted to selectTabEvent, whose observer
         * calls webPageTabManager.selectTab. Clicking the already selected tab outside edit mode
         * does nothing.
         */
        override fun onChanged(t: Int?) {
            val index = t!!
            val tabs = owner.webPageTabManager.tabs
            val tab = tabs[index]
            if (tab.inEditMode) {
                owner.selectedTab = tab
                owner.showEditTabDialog()
            } else if (!tab.selected) {
                viewModel.selectTabEvent.value = tab
            }
        }
    }
}
