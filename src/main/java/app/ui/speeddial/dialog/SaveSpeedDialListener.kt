/*
 * Validates the name and address typed into an AddSpeedDialDialog when clicked, then hands the
 * result to the dialog. Both values are trimmed, so blank input is rejected. The name is checked
 * first, so each click shows at most one toast. Dismissal is not done here: it is passed to
 * onClickOk as a callback.
 */
package app.ui.speeddial.dialog

import android.view.View
import android.widget.EditText
import com.obritra.vsmartbrowser.R
import app.data.entity.SpeedDial
import com.obritra.vsmartbrowser.ui.speeddial.DialogTextView
import tools.android.ui.ext.showToast

class SaveSpeedDialListener(val dialog: AddSpeedDialDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        val name = dialog.findViewById<DialogTextView>(R.id.tvName).findViewById<EditText>(R.id.tvContent).text.toString().trim()
        val address = dialog.findViewById<DialogTextView>(R.id.tvAddress).findViewById<EditText>(R.id.tvContent).text.toString().trim()

        if (name.isEmpty()) {
            showToast(dialog.context, R.string.input_name)
        } else if (address.isEmpty()) {
            showToast(dialog.context, R.string.input_address)
        } else {
            // Update the speed dial being edited, or create a new one
            var currentSpeedDial = dialog.mCurrentSpeedDial
            // The new object is stored back on the dialog, so a later click edits it rather than
            // creating another.
            if (currentSpeedDial == null) {
                currentSpeedDial = SpeedDial(0L, name, address, "", -1)
                dialog.mCurrentSpeedDial = currentSpeedDial
            } else {
                currentSpeedDial.name = name
                currentSpeedDial.address = address
            }

            dialog.onClickOk(currentSpeedDial) { dialog.dismiss() }
        }
    }
}
