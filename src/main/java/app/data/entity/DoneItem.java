/*
 * An ActionItem fixed to the done string and success icon.
 */
package app.data.entity;

import com.obritra.vsmartbrowser.R;

public final class DoneItem extends ActionItem {
    public DoneItem() {
        super(R.string.title_done, R.drawable.ic_success);
    }
}
