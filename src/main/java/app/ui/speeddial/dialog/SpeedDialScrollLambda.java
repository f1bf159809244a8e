package app.ui.speeddial.dialog;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.d;
import n.s.c.h;
import n.s.c.i_2;

public final class SpeedDialScrollLambda extends i_2<n_2> implements d<Object, Integer, Boolean, n_2>
{
    public final SpeedDialView speedDialView;

    @Override
    public n_2 a(Object it, Integer positionValue, Boolean notifyValue)
    {
        int position = positionValue;
        boolean notify = notifyValue;
        if (it == null)
        {
            h.a("it");
            throw null;
        }
        if (notify)
        {
            // Blocked on the last item or beyond; with 6 items, positions 5 and up block it. The
            // flag is left unchanged when notify is false.
            speedDialView.rightKeyBlocked = position >= SpeedDialView.getAdapter(speedDialView).listItems.size() - 1;
        }
        return n_2.a;
    }

    public SpeedDialScrollLambda(SpeedDialView speedDialView)
    {
        super(3);
        this.speedDialView = speedDialView;
    }
}
