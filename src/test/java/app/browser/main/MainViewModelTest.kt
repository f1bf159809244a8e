/*
 * Checks, under Robolectric, that a failed database write started by MainViewModel surfaces on
 * errorEvent and never calls the caller's callback. The view model is built through
 * AppViewModelFactory, an observer is put on errorEvent, a speed dial the database refuses is
 * added, and waitFor runs the main looper until the error has arrived.
 */
package app.browser.main

import android.os.Looper.getMainLooper
import app.data.entity.SpeedDial
import app.di.AppViewModelFactory
import com.obritra.vsmartbrowser.app.MainApplication
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    /** A view model made as MainActivity makes it: the factory injects the app's graph. */
    private fun newViewModel() = AppViewModelFactory(app).create(MainViewModel::class.java)

    /**
     * Runs queued main-looper tasks, then tests the condition, sleeping 10 ms between rounds so
     * background threads can post their results. It fails through check with "timed out" after
     * 10000 ms. Idling before the first test means a result that is already posted is seen without
     * any sleep.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }

    @Test
    fun failingOperationReachesErrorEvent() {
        val model = newViewModel()
        var error: String? = null
        // observeForever needs no lifecycle owner, so the observer stays active for the whole
        // test.
        model.errorEvent.observeForever { error = it }
        var answered = false
        // a dial without a name breaks the table's NOT NULL rule
        model.addSpeedDial(SpeedDial(0L, null, "https://x.example", "", -1, 0)) { answered = true }
        waitFor { error != null }
        // This is asserted only after the error has arrived, so it shows the callback was skipped
        // on failure and had not merely not run yet.
        assertFalse(answered)
    }
}
