/*
 * An ActionItem fixed to the add-speed-dial string and add icon.
 */
package app.data.entity;

import com.obritra.vsmartbrowser.R;

public final class AddSpeedDialItem extends ActionItem {
    public AddSpeedDialItem() {
        super(R.string.add_speed_dial, R.drawable.ic_add_black_24dp);
    }
}
