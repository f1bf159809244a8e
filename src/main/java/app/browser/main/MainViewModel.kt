/*
 * Sits between the browser screens and the local data. UI actions such as openUrl, addTab,
 * selectTab and closeTab only set event values that their observers act on. Data actions go
 * through runOperation, which launches on a main-thread scope, does the work on Dispatchers.IO,
 * and sends a Success to a callback and an Error to errorEvent. Tabs survive restarts as a JSON
 * array in private preferences, written by saveTabs and read back by loadTabs. Every store is
 * reached through the injected repositories, so inject must run first; onCleared cancels whatever
 * work is still running.
 */
package app.browser.main

import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.datasource.local.BookmarkDeleteSuspend
import app.data.datasource.local.BookmarkGetByAddressSuspend
import app.data.datasource.local.BookmarkSaveSuspend
import app.data.datasource.local.BookmarkUpdateSuspend
import app.data.datasource.local.DeleteByIdAction
import app.data.datasource.local.HistoryClearAllSuspend
import app.data.datasource.local.HistorySaveWebPageSuspend
import app.data.datasource.local.SpeedDialDeleteAllSuspend
import app.data.datasource.local.SpeedDialInsertSuspend
import app.data.datasource.local.SpeedDialUpdateSuspend
import app.data.entity.BookmarkWebPage
import app.data.entity.DataResult
import app.data.entity.HistoryWebPage
import app.data.entity.SpeedDial
import app.di.AppComponent
import app.download.SingleLiveEvent
import app.web.tabstate.WebTabState
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.utils.download.DownloadService
import common.util.view.text.ViewUtils
import data.di.BookmarkRepository2
import data.di.CacheRepository
import data.di.CacheRepositoryImpl
import data.di.HistoryRepositoryImpl
import data.di.SettingsRepository
import data.di.SettingsRepositoryImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The browser's one shared view model (from the activity's ViewModelProvider). The app's graph
 * injects the repositories; database work runs on Dispatchers.IO and answers on the main thread.
 */
class MainViewModel : ViewModel(), AppComponent.Injectable {

    /**
     * Set by inject; reading any of these four before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookmarkRepository: BookmarkRepository2
    lateinit var cacheRepository: CacheRepository
    lateinit var settingsRepository: SettingsRepository
    lateinit var application: Application

    /**
     * SupervisorJob keeps one failed launch from cancelling the others, and the Main dispatcher
     * lets results be written into LiveData values, which must be set on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Within this class, searchEvent is set by openUrl, selectTabEvent by addTab, tabClickEvent by
     * selectTab, editModeEvent by setEditMode, closeTabEvent by closeTab and errorEvent by
     * showError.
     */
    val searchEvent = SingleLiveEvent<String>()
    val searchModeEvent = SingleLiveEvent<Boolean>()
    val refreshTabEvent = SingleLiveEvent<Unit>()
    val selectTabEvent = SingleLiveEvent<WebTabState>()
    val tabClickEvent = SingleLiveEvent<Int>()
    val editModeEvent = SingleLiveEvent<Boolean>()
    val messageEvent = SingleLiveEvent<String>()
    val errorEvent = SingleLiveEvent<String>()
    val actionBarEvent = SingleLiveEvent<Boolean>()
    val closeTabEvent = SingleLiveEvent<WebTabState>()

    /**
     * tabsInDb receives the list read by loadTabs; tabsLiveData is what getTabs returns.
     */
    val tabsInDb = MutableLiveData<List<WebTabState>>()
    val tabsLiveData = MutableLiveData<List<WebTabState>>()
    private val activeTab = MutableLiveData<Int>()

    /** The tab panel's visibility. */
    val showBookmarks = MutableLiveData<Boolean>(false)

    /**
     * Lazy, so each DAO query runs on the first getHistories or getBookmarks call and the same
     * LiveData is returned afterwards; injection must have happened by then.
     */
    private val historyList by lazy { historySource().historyDao.getAllHistory() }
    private val bookmarkList by lazy { bookmarkSource().bookmarkDao.getAllBookmarks() }

    override fun inject(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    fun getTabs(): MutableLiveData<List<WebTabState>> = tabsLiveData

    fun getActiveTabData(): MutableLiveData<Int> = activeTab

    fun getHistories(): LiveData<List<HistoryWebPage>> = historyList

    fun getBookmarks(): LiveData<List<BookmarkWebPage>> = bookmarkList

    /**
     * darkModeState, getTabListVisible, getTabSettingVisible and getFocusTabs all return
     * showBookmarks, so a value set through any one of them reaches the observers of all.
     */
    fun darkModeState(): MutableLiveData<Boolean> = showBookmarks

    fun getTabListVisible(): MutableLiveData<Boolean> = showBookmarks

    fun getTabSettingVisible(): MutableLiveData<Boolean> = showBookmarks

    /** The tab section takes the focus each time the panel shows. */
    fun getFocusTabs(): MutableLiveData<Boolean> = showBookmarks

    /**
     * Each source is reached by casting an injected repository to a concrete class; an object of
     * another class makes the cast throw ClassCastException.
     */
    private fun historySource() = (bookmarkRepository as HistoryRepositoryImpl).localDataSource

    private fun bookmarkSource() = (cacheRepository as CacheRepositoryImpl).localDataSource

    private fun speedDialSource() = (settingsRepository as SettingsRepositoryImpl).localDataSource

    private fun tabPreferences() = application.getSharedPreferences(KEY_TABS, Context.MODE_PRIVATE)

    /** Runs a data operation on IO; its Success value goes to onSuccess and its Error to errorEvent. */
    private fun <T> runOperation(operation: suspend () -> DataResult<T>, onSuccess: (T) -> Unit = {}) {
        scope.launch {
            val result = withContext(Dispatchers.IO) { operation() }
            // Any other DataResult kind is dropped, and onSuccess never runs for an Error, so
            // callers' callbacks see only successes.
            when (result) {
                is DataResult.Success -> onSuccess(result.data)
                is DataResult.Error -> showError(result.exception)
                else -> Unit
            }
        }
    }

    private fun showError(e: Exception) {
        errorEvent.value = e.message ?: application.getString(R.string.error)
    }

    /** Reads the tabs kept by saveTabs, publishes them in tabsInDb and hands them to action. */
    fun loadTabs(action: (List<WebTabState>) -> Unit): Job = scope.launch {
        val tabs = withContext(Dispatchers.IO) {
            // A missing value reads as "[]" and gives an empty list; a malformed one makes
            // JSONArray throw, nothing here catches it, and action is not called.
            val json = JSONArray(tabPreferences().getString(KEY_TABS, "[]"))
            (0 until json.length()).map { WebTabState(application, json.getJSONObject(it)) }
        }
        tabsInDb.value = tabs
        action(tabs)
    }

    /** Keeps the tabs (thumbnails in the cache folder) for the next start. */
    fun saveTabs(tabs: List<WebTabState>) {
        val json = JSONArray()
        tabs.forEach { json.put(it.toJson(application, true)) }
        // apply updates the in-memory preferences at once and writes to disk in the background;
        // the JSON itself is built on the calling thread.
        tabPreferences().edit().putString(KEY_TABS, json.toString()).apply()
    }

    fun loadSpeedDial(action: (List<SpeedDial>) -> Unit) {
        scope.launch {
            try {
                // action runs inside the try as well, so an exception thrown by it also ends up in
                // errorEvent.
                action(withContext(Dispatchers.IO) { speedDialSource().getAll() })
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    fun insertHistory(webPage: HistoryWebPage) {
        runOperation({ HistorySaveWebPageSuspend(historySource(), webPage)() })
    }

    fun clearHistory() {
        runOperation({ HistoryClearAllSuspend(historySource())() })
    }

    /** A bookmark whose address is already kept replaces that one. */
    fun addBookmark(bookmark: BookmarkWebPage) {
        runOperation({
            // On Success the found row's id is copied into the given object, so the caller's
            // bookmark changes too and the save reaches the existing row; any other result keeps
            // the bookmark's own id.
            val existing = BookmarkGetByAddressSuspend(bookmarkSource(), bookmark.originalUrl)()
            if (existing is DataResult.Success) {
                bookmark.bookmarkId = existing.data!!.bookmarkId
            }
            BookmarkSaveSuspend(bookmarkSource(), bookmark)()
        })
    }

    fun updateBookmark(bookmark: BookmarkWebPage) {
        runOperation({ BookmarkUpdateSuspend(bookmarkSource(), bookmark)() })
    }

    fun removeBookmark(bookmark: BookmarkWebPage) {
        // Deletion is by bookmarkId alone, so the object must carry the id of its stored row.
        runOperation({ BookmarkDeleteSuspend(bookmarkSource(), bookmark.bookmarkId)() })
    }

    /** Loads the address in the current tab. */
    fun openUrl(url: String) {
        searchEvent.value = url
    }

    fun handleIntentUrl(url: String) = openUrl(url)

    /** A new blank tab, added and selected by the tab manager. */
    fun addTab() {
        selectTabEvent.value =
            WebTabState(null, null, false, null, null, null, null, System.currentTimeMillis(), 1, false)
    }

    fun selectTab(index: Int) {
        tabClickEvent.value = index
    }

    fun setEditMode(editMode: Boolean) {
        editModeEvent.value = editMode
    }

    fun setTabEditMode(editMode: Boolean) = setEditMode(editMode)

    /** MainFragment.WebPageActionHandler's bookmark: the page's address kept as a bookmark. */
    fun saveWebPage(url: String) =
        addBookmark(BookmarkWebPage(0L, url, url, "", ViewUtils.formatUrl(url) ?: "", System.currentTimeMillis(), false, 1))

    /** MainFragment.WebPageActionHandler's close: the tab manager removes the tab. */
    fun closeTab(tab: WebTabState) {
        closeTabEvent.value = tab
    }

    fun downloadFile(fragment: Fragment, url: String, fileName: String) {
        // requireContext throws IllegalStateException when the fragment is not attached, before
        // any service is started.
        val context = fragment.requireContext()
        context.startService(
            Intent(context, DownloadService::class.java)
                .putExtra(DownloadService.EXTRA_URL, url)
                .putExtra(DownloadService.EXTRA_FILE_NAME, fileName)
        )
    }

    /** MainActivity.onActivityResult answers request 10001. */
    fun startVoiceSearch(activity: Activity) {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
            .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        try {
            // A device with no speech recognizer throws ActivityNotFoundException here, which
            // becomes an errorEvent message.
            activity.startActivityForResult(intent, VOICE_SEARCH_REQUEST)
        } catch (e: ActivityNotFoundException) {
            showError(e)
        }
    }

    /** The stored dial takes the id its row got, so later edits and deletes reach it. */
    fun addSpeedDial(speedDial: SpeedDial, doAction: (ok: Boolean) -> Unit) {
        // doAction gets true only for a Success carrying true; a Success with false or null gives
        // false, and an Error goes to errorEvent without calling doAction. The same holds for the
        // other speed dial methods.
        runOperation({
            val result = SpeedDialInsertSuspend(speedDialSource(), speedDial)()
            if (result is DataResult.Success && result.data == true) {
                // After a successful insert all dials are read again and the first one with the
                // same address gives its id; if two share an address, whichever getAll lists first
                // wins, and with no match the id is left unchanged.
                speedDialSource().getAll().firstOrNull { it.address == speedDial.address }
                    ?.let { speedDial.id = it.id }
            }
            result
        }) { doAction(it == true) }
    }

    fun editSpeedDial(speedDial: SpeedDial, doAction: (ok: Boolean) -> Unit) {
        runOperation({ SpeedDialUpdateSuspend(speedDialSource(), speedDial)() }) { doAction(it == true) }
    }

    /**
     * Keeps the dials of the list in its order: the table is emptied and each dial stored again
     * with an id that falls with its position, as the list is read highest id first.
     */
    fun updateSpeedDial(speedDials: List<Any>, doAction: (ok: Boolean) -> Unit) {
        // Items that are not SpeedDial objects are dropped before any write.
        val dials = speedDials.filterIsInstance<SpeedDial>()
        runOperation({
            // The delete result gates the first insert: if clearing fails nothing is inserted, and
            // an empty list returns the delete result itself.
            var result: DataResult<Boolean> = SpeedDialDeleteAllSuspend(speedDialSource())()
            for ((index, dial) in dials.withIndex()) {
                // The loop stops at the first failed insert, leaving only the dials inserted so
                // far, and that failure is returned.
                if (!(result is DataResult.Success && result.data == true)) break
                // Three dials get ids 3, 2 and 1, so reading highest id first gives back the
                // list's order.
                dial.id = (dials.size - index).toLong()
                result = SpeedDialInsertSuspend(speedDialSource(), dial)()
            }
            result
        }) { doAction(it == true) }
    }

    fun deleteSpeedDial(speedDial: SpeedDial, doAction: (ok: Boolean) -> Unit) {
        // Deletes by id alone, so the dial must hold its stored row's id, as set by addSpeedDial
        // or updateSpeedDial.
        runOperation({ DeleteByIdAction(speedDialSource(), speedDial.id)() }) { doAction(it == true) }
    }

    override fun onCleared() {
        // Cancelling ends coroutines still in flight, so their callbacks and event writes do not
        // happen after the model is cleared.
        scope.cancel()
    }

    companion object {
        private const val VOICE_SEARCH_REQUEST = 10001
        private const val KEY_TABS = "tabs"
    }
}
