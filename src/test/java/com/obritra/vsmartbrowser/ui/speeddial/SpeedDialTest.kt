/*
 * Exercises the speed dial row of the main screen end to end under Robolectric, on a 1280x720 dp
 * screen. Dials are stored up front through a MainViewModel built from the app's own factory. The
 * activity is then started and the row opened with the apps button. The tests click row positions,
 * pick options in dialogs and press D-pad keys. Each step is checked twice: against the adapter's
 * items as the user sees them, and against what loadSpeedDial returns. Database work finishes on
 * other threads, so every check polls the main looper until it holds or 10 s pass.
 */
package com.obritra.vsmartbrowser.ui.speeddial

import android.os.Looper.getMainLooper
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.browser.main.MainFragment
import app.browser.main.MainViewModel
import app.data.entity.AddSpeedDialItem
import app.data.entity.DoneItem
import app.data.entity.EditSpeedDialItem
import app.data.entity.SpeedDial
import app.di.AppViewModelFactory
import app.ui.speeddial.dialog.AddSpeedDialDialog
import app.ui.speeddial.dialog.EditSpeedDialDialog
import com.obritra.vsmartbrowser.R
import com.obritra.vsmartbrowser.app.MainApplication
import com.obritra.vsmartbrowser.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The speed dial row of the main screen, driven as a user drives it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
class SpeedDialTest {

    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Created lazily, so the view model is first built inside a test, once Robolectric has set up
     * the application.
     */
    private val model by lazy { AppViewModelFactory(app).create(MainViewModel::class.java) }

    /** Runs the main looper until the condition holds (the database works on IO threads), at most 10 s. */
    private fun waitFor(condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 10000
        while (System.currentTimeMillis() < end) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20))
            if (condition()) return true
            Thread.sleep(10)
        }
        return false
    }

    private fun assertRow(activity: MainActivity, vararg expected: String) {
        // The result of waitFor is ignored on purpose. On timeout, the assertEquals that follows
        // reports the expected row next to the actual one.
        waitFor { row(activity) == expected.toList() }
        assertEquals(expected.toList(), row(activity))
    }

    private fun assertStored(vararg expected: String) {
        waitFor { stored() == expected.toList() }
        assertEquals(expected.toList(), stored())
    }

    /**
     * Each waitFor { true } runs the looper for 20 ms once. Five rounds with real sleeps in
     * between let chained posts and callbacks from IO threads land before the next step.
     */
    private fun settle() = repeat(5) { waitFor { true }; Thread.sleep(20) }

    /** Dials stored before the app starts, each added through the view model as the app adds it. */
    private fun store(vararg names: String) = names.forEach {
        var done = false
        // The add callback only sets a flag. If it has not fired within 10 s, check throws and the
        // test fails before the activity starts.
        model.addSpeedDial(SpeedDial(0L, it, "https://$it.example/", "", -1)) { done = true }
        check(waitFor { done })
    }

    private fun stored(): List<String> {
        var dials: List<SpeedDial>? = null
        // The names come back in the order loadSpeedDial gives, which is the order the stored
        // assertions compare against.
        model.loadSpeedDial { dials = it }
        check(waitFor { dials != null })
        return dials!!.map { it.name }
    }

    /** Starts the browser and opens the speed dial with the navigation bar's apps button. */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle()
        activity.findViewById<View>(R.id.ibApp).performClick()
        check(waitFor { speedDial(activity).visibility == View.VISIBLE })
        settle()
        return activity
    }

    private fun speedDial(activity: MainActivity) = activity.findViewById<SpeedDialView>(R.id.flSpeedDial)

    /**
     * Reads the adapter's list, which can hold four item types, rather than the views on screen.
     */
    private fun items(activity: MainActivity): List<Any> = SpeedDialView.getAdapter(speedDial(activity)).listItems

    /** The row as the user sees it: dial names, "+" for Add, "Edit" and "Done". */
    private fun row(activity: MainActivity) = items(activity).map {
        // Any other item type maps to "?", so an unexpected item shows up in the assertion message
        // instead of being skipped.
        when (it) {
            is SpeedDial -> it.name
            is AddSpeedDialItem -> "+"
            is EditSpeedDialItem -> "Edit"
            is DoneItem -> "Done"
            else -> "?"
        }
    }

    private fun click(activity: MainActivity, position: Int) {
        val list = activity.findViewById<RecyclerView>(R.id.rvSpeedDial)
        // Scrolling first makes the RecyclerView bind a holder for positions off screen.
        // findViewHolderForAdapterPosition stays null until then.
        list.scrollToPosition(position)
        check(waitFor { list.findViewHolderForAdapterPosition(position) != null })
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        settle()
    }

    /** A D-pad press on the row; Up's key-up goes to the view above, where the focus moved. */
    private fun press(activity: MainActivity, keyCode: Int) {
        speedDial(activity).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        if (keyCode != KeyEvent.KEYCODE_DPAD_UP) {
            speedDial(activity).dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, keyCode))
        }
        settle()
    }

    /** Clicks the dial, then the option (tvMove, tvEdit or tvDelete) of the options dialog. */
    private fun option(activity: MainActivity, position: Int, option: Int) {
        click(activity, position)
        val dialog = ShadowDialog.getLatestDialog() as EditSpeedDialDialog
        // Each option row is an included layout, so its button is found by tvItemEdit inside that
        // row.
        dialog.findViewById<View>(option).findViewById<Button>(R.id.tvItemEdit).performClick()
        settle()
    }

    /**
     * Returns the dialog so the caller can check whether it closed. When a field is refused the
     * dialog stays open, and the next call fills that same dialog again.
     */
    private fun fillAndSave(name: String, address: String): AddSpeedDialDialog {
        val dialog = ShadowDialog.getLatestDialog() as AddSpeedDialDialog
        dialog.findViewById<View>(R.id.tvName).findViewById<EditText>(R.id.tvContent).setText(name)
        dialog.findViewById<View>(R.id.tvAddress).findViewById<EditText>(R.id.tvContent).setText(address)
        dialog.findViewById<Button>(R.id.btnOk).performClick()
        settle()
        return dialog
    }

    private fun lastToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv_toasty_text).text.toString()

    @Test
    fun openingADialLoadsItsAddress() {
        store("one")
        val activity = start()
        click(activity, 0)
        val fragment = activity.supportFragmentManager.fragments.first { it is MainFragment } as MainFragment
        // Opening a dial loads its address into the current tab's WebView and hides the row.
        assertEquals("https://one.example/", shadowOf(fragment.webPageTabManager.currentTab!!.webView).lastLoadedUrl)
        assertEquals(View.GONE, speedDial(activity).visibility)
    }

    @Test
    fun addedDialIsSavedAndShownFirst() {
        store("old")
        val activity = start()
        // With one dial stored, the row is old, +, Edit, so position 1 is the Add button.
        click(activity, 1)
        val dialog = fillAndSave("new", "https://new.example/")
        assertTrue(waitFor { !dialog.isShowing })
        // New dials go to the front of the row and of the stored list.
        assertRow(activity, "new", "old", "+", "Edit")
        assertStored("new", "old")
        // the new dial's row is reached by the id it got
        click(activity, 3)
        option(activity, 0, R.id.tvDelete)
        assertStored("old")
    }

    @Test
    fun moveEditAndDeleteAreKept() {
        store("a", "b", "c")
        val activity = start()
        // Dials appear newest first: stored a, b, c show as c, b, a.
        assertRow(activity, "c", "b", "a", "+", "Edit")
        // Position 4 is Edit. Edit mode replaces "+" and "Edit" with a single "Done".
        click(activity, 4)
        assertRow(activity, "c", "b", "a", "Done")
        option(activity, 0, R.id.tvMove)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        // Clicking another item ends the move. The row now reads b, c, a, so position 2 is still
        // dial a.
        click(activity, 1)
        option(activity, 2, R.id.tvEdit)
        assertEquals("a", (ShadowDialog.getLatestDialog() as AddSpeedDialDialog)
            .findViewById<View>(R.id.tvName).findViewById<EditText>(R.id.tvContent).text.toString())
        fillAndSave("a2", "https://a.example/")
        assertRow(activity, "b", "c", "a2", "Done")
        // The edit is stored at once, but the earlier move is not yet: the store still holds c, b,
        // a2.
        assertStored("c", "b", "a2")
        // Pressing Done saves the order shown and leaves edit mode.
        click(activity, 3)
        assertRow(activity, "b", "c", "a2", "+", "Edit")
        assertStored("b", "c", "a2")

        click(activity, 4)
        // A delete in edit mode is stored at once and the row stays in edit mode.
        option(activity, 1, R.id.tvDelete)
        assertRow(activity, "b", "a2", "Done")
        assertStored("b", "a2")

        // A second activity is started on the same application. The row is rebuilt from storage,
        // in normal mode with Add and Edit.
        val restarted = start()
        assertRow(restarted, "b", "a2", "+", "Edit")
    }

    @Test
    fun addRefusesEmptyFieldsAndARepeatedAddress() {
        val activity = start()
        // With nothing stored the row holds only Add, with no Edit item.
        assertRow(activity, "+")
        click(activity, 0)
        fillAndSave("", "")
        assertEquals(app.getString(R.string.input_name), lastToast())
        // The same dialog is refilled after the first refusal. The name now passes, and the empty
        // address is refused next.
        fillAndSave("one", "")
        assertEquals(app.getString(R.string.input_address), lastToast())
        assertRow(activity, "+")
        assertStored()

        fillAndSave("one", "https://one.example/")
        assertRow(activity, "one", "+", "Edit")
        click(activity, 1)
        // Position 1 is Add again. A second dial with an address already stored is refused,
        // whatever its name.
        fillAndSave("again", "https://one.example/")
        assertEquals(app.getString(R.string.address_exist), lastToast())
        assertStored("one")
    }

    @Test
    fun moveStopsAtBothEnds() {
        store("a", "b")
        val activity = start()
        // Stored a, b show as b, a, +, Edit, so position 3 is Edit.
        click(activity, 3)
        option(activity, 0, R.id.tvMove)
        // Moving left from the first place leaves the order unchanged.
        press(activity, KeyEvent.KEYCODE_DPAD_LEFT)
        assertRow(activity, "b", "a")
        // The first Right moves b to the end. The second does nothing because b is already last.
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        press(activity, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertRow(activity, "a", "b")
        // Up ends the move and edit mode together, and saves the new order.
        press(activity, KeyEvent.KEYCODE_DPAD_UP)
        assertRow(activity, "a", "b", "+", "Edit")
        assertStored("a", "b")
    }
}
