package app.browser.main;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

/**
 * Speed dial handler tied to one fragment; it holds no other state.
 */
public final class SpeedDialListener implements SpeedDialView.SpeedDialHandler {
    public final MainFragment fragment;

    public SpeedDialListener(MainFragment fragment) {
        this.fragment = fragment;
    }
}
