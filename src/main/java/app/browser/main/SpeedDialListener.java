/*
 * Implements SpeedDialView.SpeedDialHandler by forwarding each add, edit, bulk update and delete
 * request, together with its Boolean result callback, to the fragment's view model unchanged. The
 * view model alone decides when and with what value doAction is called; nothing here checks the
 * inputs or caches results.
 */
package app.browser.main;

import app.data.entity.SpeedDial;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SpeedDialListener implements SpeedDialView.SpeedDialHandler {
    public final MainFragment fragment;

    public SpeedDialListener(MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void addSpeedDial(SpeedDial speedDial, Function1<? super Boolean, Unit> doAction) {
        fragment.getViewModel().addSpeedDial(speedDial, doAction);
    }

    @Override
    public void editSpeedDial(SpeedDial speedDial, Function1<? super Boolean, Unit> doAction) {
        fragment.getViewModel().editSpeedDial(speedDial, doAction);
    }

    @Override
    public void updateSpeedDial(List<?> speedDials, Function1<? super Boolean, Unit> doAction) {
        // Unlike the other three methods, this one passes a whole list rather than a single
        // SpeedDial.
        fragment.getViewModel().updateSpeedDial(speedDials, doAction);
    }

    @Override
    public void deleteSpeedDial(SpeedDial speedDial, Function1<? super Boolean, Unit> doAction) {
        fragment.getViewModel().deleteSpeedDial(speedDial, doAction);
    }
}
