package app.ui.speeddial.dialog;

import app.browser.main.SpeedDialHandlerImpl;
import app.data.entity.DoneItem;
import app.data.entity.SpeedDial;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.c;
import n.s.c.h;
import n.s.c.i_2;

public final class SpeedDialMoveLambda extends i_2 implements c
{
    public final SpeedDialView speedDialView;

    @Override
    public Object a(Object obj, Object position)
    {
        SpeedDial it = (SpeedDial) obj;
        // The second argument is the new position and must be a Number.
        int newPosition = ((Number) position).intValue();

        if (it == null)
        {
            h.a("it");
            throw null;
        }

        // The result of SpeedDial.copy with newPosition becomes the current speed dial before any
        // branch below reads it.
        speedDialView.currentSpeedDial = SpeedDial.copy(it, 0L, (String) null, (String) null, (String) null, newPosition, 15);
        // Move mode takes precedence over edit mode. In move mode a tap ends moving, appends a
        // DoneItem and unblocks the right key.
        if (speedDialView.moving)
        {
            SpeedDialView.setMoveState(speedDialView, false);
            SpeedDialView.getAdapter(speedDialView).addItems(k.c.d.c(new DoneItem()), false);
            speedDialView.rightKeyBlocked = false;
        } else if (speedDialView.editMode) {
            speedDialView.showOptionsDialog();
        } else {
            // Otherwise the address is loaded, but only when a handler is set, and that handler
            // must be a SpeedDialHandlerImpl.
            SpeedDialView.SpeedDialHandler speedDialHandler = speedDialView.speedDialHandler;
            if (speedDialHandler != null) {
                if (speedDialHandler == null) {
                    h.b("mSpeedDialHandler");
                    throw null;
                }
                SpeedDial speedDial = SpeedDialView.getCurrentSpeedDial(speedDialView);
                SpeedDialHandlerImpl intelligentHandler = (SpeedDialHandlerImpl) speedDialHandler;
                if (speedDial == null) {
                    h.a("speedDial");
                    throw null;
                }
                intelligentHandler.browserFragment.loadUrl(speedDial.address);
            }
        }

        return n_2.a;
    }

    public SpeedDialMoveLambda(SpeedDialView speedDialView)
    {
        super(2);
        this.speedDialView = speedDialView;
    }
}
