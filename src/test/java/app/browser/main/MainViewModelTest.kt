package app.browser.main

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper.getMainLooper
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import app.data.entity.BookmarkWebPage
import app.data.entity.HistoryWebPage
import app.data.entity.SpeedDial
import app.di.AppViewModelFactory
import app.web.tabstate.WebTabState
import com.obritra.vsmartbrowser.app.MainApplication
import com.obritra.vsmartbrowser.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /** A view model made as MainActivity makes it: the factory injects the app's graph. */
    private fun newViewModel() = AppViewModelFactory(app).create(MainViewModel::class.java)

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    private fun <T> LiveData<T>.await(condition: (T) -> Boolean): T {
        var current: T? = null
        observeForever { current = it }
        waitFor { current?.let(condition) == true }
        return current!!
    }

    @Test
    fun savedTabsComeBackInANewViewModel() {
        val thumbnail = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        val first = WebTabState("https://one.example/", "One", false, null, null, thumbnail, null, 11L, 1, false)
        val second = WebTabState("https://two.example/", "Two", true, null, null, null, null, 22L, 1, false)
        newViewModel().saveTabs(listOf(first, second))
        assertNotNull(first.thumbnailHash)

        val model = newViewModel()
        var loaded: List<WebTabState>? = null
        model.loadTabs { loaded = it }
        waitFor { loaded != null }

        val tabs = loaded!!
        assertEquals(listOf("One", "Two"), tabs.map { it.currentTitle })
        assertEquals(listOf("https://one.example/", "https://two.example/"), tabs.map { it.currentOriginalUrl })
        assertEquals(listOf(false, true), tabs.map { it.selected })
        assertEquals(first.thumbnailHash, tabs[0].thumbnailHash)
        assertTrue(File(app.cacheDir, "tabthumbs/" + first.thumbnailHash).exists())
        assertEquals(tabs, model.tabsInDb.value)
    }

    @Test
    fun bookmarkAddUpdateRemoveShowInTheList() {
        val model = newViewModel()
        model.addBookmark(BookmarkWebPage(0L, "https://b.example/", "Before", "", "", 1L, false, 1))
        val added = model.getBookmarks().await { it.size == 1 }.single()
        assertEquals("Before", added.title)

        // the same address added again replaces the kept bookmark
        model.addBookmark(BookmarkWebPage(0L, "https://b.example/", "Again", "", "", 2L, false, 1))
        assertEquals(added.bookmarkId, model.getBookmarks().await { it.single().title == "Again" }.single().bookmarkId)

        added.title = "After"
        model.updateBookmark(added)
        model.getBookmarks().await { it.single().title == "After" }

        model.removeBookmark(added)
        model.getBookmarks().await { it.isEmpty() }
    }

    @Test
    fun historyKeepsOneRowPerAddressAndClears() {
        val model = newViewModel()
        model.insertHistory(HistoryWebPage(0L, "https://h.example/", "First", "", "", 1L))
        model.insertHistory(HistoryWebPage(0L, "https://h.example/", "Second", "", "", 2L))
        val rows = model.getHistories().await { list -> list.any { it.title == "Second" } }
        assertEquals(1, rows.size)

        model.clearHistory()
        model.getHistories().await { it.isEmpty() }
    }

    @Test
    fun speedDialsKeepTheirNewOrderAndAnswerOk() {
        val model = newViewModel()
        val dials = listOf("a", "b", "c").map { SpeedDial(0L, it, "https://$it.example", "", -1) }
        val answers = mutableListOf<Boolean>()
        dials.forEach { model.addSpeedDial(it) { ok -> answers.add(ok) } }
        waitFor { answers.size == 3 }
        assertEquals(listOf(true, true, true), answers)

        // the list as SpeedDialView hands it over: its own items beside the dials
        model.updateSpeedDial(listOf(dials[2], Any(), dials[0], dials[1])) { ok -> answers.add(ok) }
        waitFor { answers.size == 4 }
        assertTrue(answers[3])

        var stored: List<SpeedDial>? = null
        newViewModel().loadSpeedDial { stored = it }
        waitFor { stored != null }
        assertEquals(listOf("c", "a", "b"), stored!!.map { it.name })
        assertEquals(stored!!.map { it.id }, listOf(dials[2], dials[0], dials[1]).map { it.id })

        // edits and deletes reach the rows by the ids the objects now hold
        dials[0].name = "a2"
        model.editSpeedDial(dials[0]) { ok -> answers.add(ok) }
        model.deleteSpeedDial(dials[1]) { ok -> answers.add(ok) }
        waitFor { answers.size == 6 }
        stored = null
        model.loadSpeedDial { stored = it }
        waitFor { stored != null }
        assertEquals(listOf("c", "a2"), stored!!.map { it.name })
    }

    @Test
    fun failingOperationReachesErrorEvent() {
        val model = newViewModel()
        var error: String? = null
        model.errorEvent.observeForever { error = it }
        var answered = false
        // a dial without a name breaks the table's NOT NULL rule
        model.addSpeedDial(SpeedDial(0L, null, "https://x.example", "", -1, 0)) { answered = true }
        waitFor { error != null }
        assertFalse(answered)
    }

    @Test
    fun intentAndOpenedAddressesReachTheTabList() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val model = ViewModelProvider(activity).get(MainViewModel::class.java)
        val fragment = activity.supportFragmentManager.findFragmentByTag("MainFragment") as MainFragment
        waitFor { fragment.webPageTabManager.tabs.isNotEmpty() }

        model.handleIntentUrl("https://intent.example/")
        waitFor { fragment.webPageTabManager.currentTab?.currentOriginalUrl == "https://intent.example/" }

        model.openUrl("https://opened.example/")
        waitFor { fragment.webPageTabManager.currentTab?.currentOriginalUrl == "https://opened.example/" }
        assertTrue(model.tabsLiveData.value!!.any { it.currentOriginalUrl == "https://opened.example/" })
    }
}
