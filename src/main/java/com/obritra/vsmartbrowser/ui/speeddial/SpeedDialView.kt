/*
 * Shows a D-pad driven horizontal row of speed dials in a RecyclerView whose list holds SpeedDial
 * entries, then an add item, then an edit item once entries exist. initSpeedDialList builds the
 * list adapter from four delegates wired to lambdas that call back into this view, and
 * loadSpeedDials fills it once. Key handling drives the modes: while moving, left and right shift
 * the current entry, and in edit mode up commits the whole list through SpeedDialHandler. Adding
 * and committing change the list only after the handler reports success. setVoiceListener and
 * setCurrentSpeedDial must run before the dialogs and key paths that read them.
 */
package com.obritra.vsmartbrowser.ui.speeddial

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.entity.AddSpeedDialItem
import app.data.entity.EditSpeedDialItem
import app.data.entity.SpeedDial
import app.ui.speeddial.dialog.AddSpeedDialDialog
import app.ui.speeddial.dialog.EditSpeedDialDialog
import app.ui.speeddial.dialog.SpeedDialAddLambda
import app.ui.speeddial.dialog.SpeedDialMoveLambda
import app.ui.speeddial.dialog.SpeedDialDeleteLambda
import app.ui.speeddial.dialog.SpeedDialRefreshLambda
import app.ui.speeddial.dialog.SpeedDialEditLambda
import app.ui.speeddial.dialog.SpeedDialScrollLambda
import app.ui.speeddial.dialog.SpeedDialUpdateLambda
import app.ui.tabs.list.SpeedDialListAdapter
import app.ui.speeddial.adapter.AddItemAdapter
import app.ui.speeddial.adapter.DoneItemAdapter
import app.ui.speeddial.adapter.EditItemAdapter
import app.ui.speeddial.adapter.SpeedDialAdapter
import com.obritra.vsmartbrowser.R
import tools.android.ui.ext.inflate
import tools.android.ui.ext.moveItem
import tools.android.ui.ext.removeItem
import tools.android.ui.ext.showToast

class SpeedDialView : LinearLayout {
    private lateinit var speedDialAdapter: SpeedDialListAdapter
    /**
     * While true, a D-pad up event calls showDeleteDialog; it is cleared there once the handler
     * accepts the list.
     */
    @JvmField var editMode = false
    private var speedDialDialog: AddSpeedDialDialog? = null
    @JvmField var speedDialHandler: SpeedDialHandler? = null
    private lateinit var voiceSearchListener: AddSpeedDialDialog.OkCallback

    /**
     * While true, left and right key-up events move currentSpeedDial instead of moving focus.
     */
    @JvmField var moving = false
    /**
     * Set through setCurrentSpeedDial; reading it earlier (edit dialog, delete, move keys) throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var currentSpeedDial: SpeedDial

    /**
     * While true, every D-pad right event is consumed; addSpeedDial clears it when the first entry
     * and the edit item are added.
     */
    @JvmField var rightKeyBlocked: Boolean = false
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Index just before the last item, e.g. with [dial, dial, add, edit] lastIndex is 3 and
     * addIndex is 2.
     */
    private val addIndex: Int
        get() = lastIndex - 1

    private val lastIndex: Int
        get() = speedDialAdapter.listItems.lastIndex

    /**
     * Created lazily by findViewByIdCached and never cleared, so views stay cached for the life of
     * this view.
     */
    private var viewsById: HashMap<Int, View?>? = null

    /**
     * Guards loadSpeedDials so the adapter is filled from the given list only on its first call.
     */
    private var firstLoad = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Looks an id up once and reuses the cached view; a null result is stored but, since null
     * counts as a miss, looked up again on the next call.
     */
    fun findViewByIdCached(id: Int): View? {
        val cashed = viewsById ?: HashMap<Int, View?>().also { viewsById = it }
        var view = cashed[id]
        if (view == null) {
            view = findViewById(id)
            cashed[id] = view
        }
        return view
    }

    /**
     * Runs after the field initializers declared above it, so viewsById and firstLoad are ready
     * before initSpeedDialList uses them.
     */
    init {
        // Inflation must come first because initSpeedDialList looks up rvSpeedDial from this
        // layout.
        inflate(R.layout.partial_speed_dial)
        orientation = HORIZONTAL
        initSpeedDialList()
    }

    fun initSpeedDialList() {
        // The cast requires the view to be built with an Activity context, otherwise it throws
        // ClassCastException.
        speedDialAdapter = SpeedDialListAdapter(
            context as Activity,
            mutableListOf<Any>(
                AddSpeedDialItem()
            )
        )

        // No safe call here, so a layout without rvSpeedDial makes the cast throw; each lambda
        // holds this view so delegates can reach it, and one scroll lambda is shared by all four
        // delegates.
        findViewByIdCached(R.id.rvSpeedDial).let {
            it as RecyclerView
            val lambdaMoveSpeedDial = SpeedDialMoveLambda(this)
            val lambdaRefreshMoveSpeedDial = SpeedDialRefreshLambda(this)
            val lambdaActionSpeedDial = SpeedDialAddLambda(this)
            val lambdaEditActionSpeedDial = SpeedDialUpdateLambda(this)
            val lambdaFocusSpeedDial = SpeedDialScrollLambda(this)
            speedDialAdapter.delegatesManager.apply {
                addDelegate(
                    SpeedDialAdapter(
                        activity = speedDialAdapter.activity,
                        lambdaMove = lambdaMoveSpeedDial,
                        lambdaFocus = lambdaFocusSpeedDial
                    )
                )
                addDelegate(
                    AddItemAdapter(
                        activity = speedDialAdapter.activity,
                        editMoveAction = lambdaRefreshMoveSpeedDial,
                        lambdaFocus = lambdaFocusSpeedDial
                    )
                )
                addDelegate(
                    EditItemAdapter(
                        activity = speedDialAdapter.activity,
                        lambda = lambdaActionSpeedDial,
                        lambdaFocus = lambdaFocusSpeedDial
                    )
                )
                addDelegate(
                    DoneItemAdapter(
                        activity = speedDialAdapter.activity,
                        lambdaEditAction = lambdaEditActionSpeedDial,
                        lambdaFocus = lambdaFocusSpeedDial
                    )
                )
                speedDialAdapter.items = speedDialAdapter.tabs
            }
        }
        findViewByIdCached(R.id.rvSpeedDial)?.let {
            it as RecyclerView
            it.adapter = speedDialAdapter
            // Horizontal and not reversed, so index 0 is the leftmost item, where new speed dials
            // are inserted.
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            findViewByIdCached(R.id.rvSpeedDial)?.let {
                it as RecyclerView
                it.layoutManager = layoutManager
            }
            val dividerItemDecoration =
                DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL)
            val drawable =
                context.getDrawable(
                    R.drawable.recycler_spacing_speed_dial
                )
            // If the drawable is missing, the decoration keeps its default divider.
            drawable?.let {
                dividerItemDecoration.setDrawable(it)
            }
            findViewByIdCached(R.id.rvSpeedDial)?.let {
                it as RecyclerView
                it.addItemDecoration(dividerItemDecoration)
            }
        }
    }

    fun requestFocusOnView() {
        requestFocus()
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_UP is handled in move mode; ACTION_DOWN falls through to the checks below.
        // Example: at position 2 of 5 items, right moves to 3; at position 4, 5 is not below 5, so
        // nothing moves but the key is still consumed.
        if (moving) {
            if (event.action == KeyEvent.ACTION_UP) {
                val currentPosition = currentSpeedDial.currentPosition
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        val newPosition = currentPosition + 1
                        if (newPosition < speedDialAdapter.itemCount) {
                            speedDialAdapter.moveItem(
                                currentPosition,
                                newPosition
                            )
                            currentSpeedDial.currentPosition = newPosition
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val newPosition = currentPosition - 1
                        if (newPosition >= 0) {
                            speedDialAdapter.moveItem(
                                currentPosition,
                                newPosition
                            )
                            currentSpeedDial.currentPosition = newPosition
                        }
                        return true
                    }
                    else -> return super.dispatchKeyEvent(event)
                }
            }
        }
        // Consumes both down and up right events so focus cannot leave the current item.
        if (rightKeyBlocked && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            return true
        }
        if (editMode && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
            showDeleteDialog()
        }

        return super.dispatchKeyEvent(event)
    }

    /**
     * Sends the current list to the handler; on success it leaves edit and move modes and rebuilds
     * the trailing items. Without a handler nothing happens.
     */
    fun showDeleteDialog() {
        if (speedDialHandler != null) {
            speedDialHandler!!.updateSpeedDial(speedDialAdapter.listItems) { ok ->
                if (ok) {
                    editMode = false
                    // When moving, EditAction(0) has already removed the last item, so it is
                    // removed here only in the non-moving case.
                    if (!moving) {
                        speedDialAdapter.removeItem(this.lastIndex)
                    }
                    moving = false
                    findViewByIdCached(R.id.imageStateMove)?.let {
                        it as ImageView
                        it.visibility = View.GONE
                    }
                    // After the removal, the add and edit items are appended if any items remain,
                    // otherwise only the add item.
                    speedDialAdapter.addItems(
                        if (speedDialAdapter.itemCount > 0)
                            listOf(
                                AddSpeedDialItem(),
                                EditSpeedDialItem()
                            )
                        else listOf(AddSpeedDialItem()),
                        false
                    )
                }
            }
        }
    }

    /**
     * The dialog is kept in speedDialDialog so setNameText can fill its name field later;
     * voiceSearchListener must already be set.
     */
    fun showAddDialog() {
        speedDialDialog =
            AddSpeedDialDialog(context) { speedDial, onDismiss -> addSpeedDial(speedDial, onDismiss) }
        speedDialDialog!!.voiceListener = voiceSearchListener
        speedDialDialog!!.show()
    }

    /**
     * Reuses AddSpeedDialDialog for editing: the title is swapped, name and address are prefilled
     * from currentSpeedDial, and the result goes to the handler, then to SpeedDialEditLambda with
     * onDismiss.
     */
    fun showEditDialog() {
        speedDialDialog =
            AddSpeedDialDialog(context, { speedDial, onDismiss ->
                if (speedDialHandler != null) {
                    speedDialHandler!!.editSpeedDial(
                        speedDial
                    ) {
                        SpeedDialEditLambda(EditAction(1), onDismiss).invoke(it)
                    }
                }
            })
        speedDialDialog!!.voiceListener = voiceSearchListener
        speedDialDialog!!.currentSpeedDial = currentSpeedDial
        speedDialDialog!!.findViewById<TextView>(R.id.tvDialogTitle)
            .setText(speedDialDialog!!.context.getString(R.string.edit_speed_dial))
        speedDialDialog!!.findViewById<DialogTextView>(R.id.tvName)
            .findViewById<EditText>(R.id.tvContent).setText(speedDialDialog!!.currentSpeedDial.name)
        speedDialDialog!!.findViewById<DialogTextView>(R.id.tvAddress)
            .findViewById<EditText>(R.id.tvContent)
            .setText(speedDialDialog!!.currentSpeedDial.address)
        speedDialDialog!!.show()
    }

    fun showOptionsDialog() {
        // The three actions are move (EditAction(0)), edit (EditAction(1)) and delete.
        val dialog = EditSpeedDialDialog(context, EditAction(0), EditAction(1), Delete())
        dialog.show()
    }

    fun setSpeedDialHandler(speedDialHandler: SpeedDialHandler) {
        this.speedDialHandler = speedDialHandler
    }

    /**
     * Only the first call changes the list: the edit item is appended when listAll has entries,
     * then all entries go in at index 0. doAction runs on every call.
     */
    fun loadSpeedDials(listAll: List<SpeedDial>, doAction: () -> Unit) {
        if (firstLoad) {
            if (listAll.isNotEmpty()) {
                speedDialAdapter.addItems(listOf(EditSpeedDialItem()), false)
            }
            speedDialAdapter.insertItems(0, listAll, false)
            firstLoad = false
        }

        doAction()
    }

    fun setDialVisible(visible: Boolean, doAction: () -> Unit) {
        visibility = if (visible) View.VISIBLE else View.GONE
        doAction()
    }

    /**
     * Does nothing when no dialog has been created, since every lookup is a safe call.
     */
    fun setNameText(name: String) {
        speedDialDialog?.findViewById<View>(R.id.tvName)
            ?.findViewById<EditText>(R.id.tvContent)?.setText(name)
    }

    fun searchKeyword(name: String) = setNameText(name)

    fun setCurrentSpeedDial(speedDial: SpeedDial) {
        currentSpeedDial = speedDial
    }

    fun setVoiceListener(listener: AddSpeedDialDialog.OkCallback) {
        voiceSearchListener = listener
    }

    /**
     * Options dialog actions: 0 starts moving the current speed dial, 1 opens the edit dialog
     */
    inner class EditAction(val action: Int) : () -> Unit {
        /**
         * Exposes the owning view as a plain field on the action object, which is passed on to
         * SpeedDialEditLambda.
         */
        @JvmField val speedDialView = this@SpeedDialView

        override fun invoke() {
            when (action) {
                // Enters move mode: shows the move icon and removes the last list item until
                // showDeleteDialog restores it. Any other action value does nothing.
                0 -> {
                    moving = true
                    findViewByIdCached(R.id.imageStateMove)?.let {
                        it as ImageView
                        it.visibility = View.VISIBLE
                    }
                    speedDialAdapter.removeItem(lastIndex)
                }
                1 -> showEditDialog()
            }
        }
    }

    /**
     * The duplicate check compares addresses exactly against SpeedDial items only; the return
     * leaves addSpeedDial itself, so the handler is not called.
     */
    fun addSpeedDial(speedDial: SpeedDial, onDismiss: () -> Unit) {
        // check if address is existed
        speedDialAdapter.listItems?.any { it is SpeedDial && it.address == speedDial.address }
            ?.let {
                if (it) {
                    showToast(context, R.string.address_exist)
                    return
                }
            }

        if (speedDialHandler != null) {
            speedDialHandler!!.addSpeedDial(speedDial) {
                // onDismiss runs only on success, so a failed add leaves the dialog open.
                if (it) {
                    showToast(context, R.string.add_to_speed_dial_succeeded)
                    speedDialAdapter.insertItem(
                        0, speedDial, false
                    )
                    // Example: a list of [add] becomes [new, add] after the insert, so itemCount
                    // is 2 and the edit item is appended, giving [new, add, edit].
                    if (speedDialAdapter.itemCount == 2) {// only the new speed dial and the add item -> add the edit item
                        speedDialAdapter.addItems(listOf(EditSpeedDialItem()), false)
                        rightKeyBlocked = false
                    }
                    onDismiss()
                }
            }
        }
    }

    interface SpeedDialHandler {
        /**
         * Reports the outcome through doAction; addSpeedDial changes the list only when ok is
         * true.
         */
        fun addSpeedDial(speedDial: SpeedDial, doAction: (ok: Boolean) -> Unit)

        /**
         * Updates a speed dial item
         */
        fun editSpeedDial(speedDial: SpeedDial, doAction: (ok: Boolean) -> Unit)

        /**
         * Updates the whole speed dial list
         */
        fun updateSpeedDial(speedDials: List<Any>, doAction: (ok: Boolean) -> Unit)

        /**
         * Delete a speed dial item
         */
        fun deleteSpeedDial(speedDial: SpeedDial, doAction: (ok: Boolean) -> Unit)
    }

    /**
     * Deletes currentSpeedDial through the handler; inside the callback, this is the Delete
     * object, whose speedDialView field lets SpeedDialDeleteLambda reach the view.
     */
    inner class Delete : () -> Unit {
        @JvmField val speedDialView = this@SpeedDialView

        override fun invoke() {
            if (speedDialHandler != null) {
                speedDialHandler!!.deleteSpeedDial(currentSpeedDial) {
                    SpeedDialDeleteLambda(this).invoke(it)
                }
            }
        }
    }

    /** The members that the Java lambdas and listeners of the speed dial call. */
    companion object {
        @JvmStatic fun getAdapter(view: SpeedDialView) = view.speedDialAdapter

        /**
         * Same value as addIndex, e.g. 2 for a four-item list.
         */
        @JvmStatic fun addIndexOf(view: SpeedDialView) = view.addIndex

        /**
         * Sets only the flag; unlike EditAction(0) and showDeleteDialog, it neither toggles the
         * move icon nor changes the list.
         */
        @JvmStatic fun setMoveState(view: SpeedDialView, moving: Boolean) {
            view.moving = moving
        }

        /**
         * Throws UninitializedPropertyAccessException if setCurrentSpeedDial has not been called.
         */
        @JvmStatic fun getCurrentSpeedDial(view: SpeedDialView) = view.currentSpeedDial

        @JvmStatic fun invokeAddDialog(view: SpeedDialView) = view.showAddDialog()

        @JvmStatic fun invokeDeleteDialog(view: SpeedDialView) = view.showDeleteDialog()
    }
}
