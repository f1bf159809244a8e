/*
 * An ActionItem fixed to the edit-speed-dial string and edit icon.
 */
package app.data.entity;

import com.obritra.vsmartbrowser.R;

public final class EditSpeedDialItem extends ActionItem {
    public EditSpeedDialItem() {
        super(R.string.edit_speed_dial, R.drawable.ic_edit02);
    }
}
