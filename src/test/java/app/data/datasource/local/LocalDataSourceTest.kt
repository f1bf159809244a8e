/*
 * Exercises the bookmark, history and speed-dial data sources from the Dagger component of the
 * running MainApplication by invoking the suspend action objects and comparing their DataResult.
 * The actions run inside runBlocking. The history test also observes the DAO's LiveData, which
 * only delivers when the main looper is idled, so it polls through waitFor.
 */
package app.data.datasource.local

import android.os.Looper.getMainLooper
import app.data.entity.BookmarkWebPage
import app.data.entity.DataResult.Error
import app.data.entity.DataResult.Success
import app.data.entity.HistoryWebPage
import app.data.entity.SpeedDial
import app.di.DaggerAppComponent
import com.obritra.vsmartbrowser.app.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The Kotlin operations on the database of the graph that MainApplication builds. */
@RunWith(RobolectricTestRunner::class)
class LocalDataSourceTest {

    /**
     * The cast reaches the generated component's provider fields, and each test takes its data
     * source from one of them.
     */
    private val component get() =
        (RuntimeEnvironment.getApplication() as MainApplication).appComponent as DaggerAppComponent

    @Test
    fun bookmarksAreSavedFoundUpdatedAndDeleted() = runBlocking {
        val source = component.cacheLocalDataSourceProvider.get()
        val url = "https://b.example/"
        assertEquals(Success(true), BookmarkSaveSuspend(source, BookmarkWebPage(0L, url, "B", "", "", 5L, false, 1))())
        // The row is read back so that the later steps work on the stored copy and its bookmarkId,
        // not on the object that was passed in.
        val stored = (BookmarkGetByAddressSuspend(source, url)() as Success).data!!
        stored.title = "C"
        assertEquals(Success(true), BookmarkUpdateSuspend(source, stored)())
        assertEquals("C", (BookmarkGetByAddressSuspend(source, url)() as Success).data!!.title)

        // The delete removes the row, so every call below works on an address or id that no longer
        // exists.
        assertEquals(Success(true), BookmarkDeleteSuspend(source, stored.bookmarkId)())
        // an unknown address is an Error, a delete of no row still succeeds, an update of no row does not
        assertTrue(BookmarkGetByAddressSuspend(source, url)() is Error)
        assertEquals(Success(true), BookmarkDeleteSuspend(source, stored.bookmarkId)())
        assertEquals(Success(false), BookmarkUpdateSuspend(source, stored)())
    }

    @Test
    fun historyKeepsOneRowPerAddressAndTheObservedListShowsTheNewest30() {
        val source = component.historyLocalDataSourceProvider.get()
        var seen: List<HistoryWebPage>? = null
        source.historyDao.getAllHistory().observeForever { seen = it }
        runBlocking {
            // Saves 31 pages, each with its own address and with times 1 to 31.
            for (i in 1..31) {
                val page = HistoryWebPage(0L, "https://$i.example/", "$i", "", "", i.toLong())
                assertEquals(Success(true), HistorySaveWebPageSuspend(source, page)())
            }
            // Page 1's address is saved again at time 32. Its old row must be replaced, not kept
            // beside the new one.
            HistorySaveWebPageSuspend(source, HistoryWebPage(0L, "https://1.example/", "again", "", "", 32L))()
        }
        waitFor { seen?.firstOrNull()?.title == "again" }
        // The list is ordered newest first: "again" (time 32), then pages 31 down to 3, which is
        // 30 titles. Page 2 (time 2) is the oldest remaining row and falls outside the 30. Page
        // 1's first row no longer exists.
        assertEquals(listOf("again") + (31 downTo 3).map { "$it" }, seen!!.map { it.title })

        // Clearing the table reaches the observer as an empty list, which waitFor then polls for.
        runBlocking { assertEquals(Success(true), HistoryClearAllSuspend(source)()) }
        waitFor { seen!!.isEmpty() }
    }

    @Test
    fun speedDialsComeBackNewestFirstAndAreUpdatedAndDeleted() = runBlocking {
        val source = component.settingsLocalDataSourceProvider.get()
        for (name in listOf("A", "B")) {
            assertEquals(Success(true), SpeedDialInsertSuspend(source, SpeedDial(0L, name, "https://$name.example/", "", -1))())
        }
        // getAll returns B before A, newest first, so index 1 is A.
        val a = source.getAll().also { dials -> assertEquals(listOf("B", "A"), dials.map { it.name }) }[1]
        a.name = "A2"
        assertEquals(Success(true), SpeedDialUpdateSuspend(source, a)())
        assertEquals(listOf("B", "A2"), source.getAll().map { it.name })

        assertEquals(Success(true), DeleteByIdAction(source, a.id)())
        // A second delete of the same id still reports Success(true), even though no row matches.
        assertEquals(Success(true), DeleteByIdAction(source, a.id)())
        assertEquals(listOf("B"), source.getAll().map { it.name })
        assertEquals(Success(true), SpeedDialDeleteAllSuspend(source)())
        assertTrue(source.getAll().isEmpty())
    }

    /**
     * Tests first and only idles the looper after a failed test and a 10 ms sleep. It fails with
     * "timed out" after 10 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
            shadowOf(getMainLooper()).idle()
        }
    }
}
