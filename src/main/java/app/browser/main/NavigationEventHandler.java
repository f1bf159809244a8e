/*
 * Holds the MainFragment for NavigationView handler callbacks; SpeedDialRefreshAction reaches the
 * fragment through this field.
 */
package app.browser.main;

import com.obritra.vsmartbrowser.ui.custom.NavigationView;

public final class NavigationEventHandler implements NavigationView.NavigationHandler {
    public final MainFragment fragment;

    public NavigationEventHandler(MainFragment fragment) {
        this.fragment = fragment;
    }
}
