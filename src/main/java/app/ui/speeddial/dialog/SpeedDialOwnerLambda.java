package app.ui.speeddial.dialog;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.b;
import n.s.c.i_2;

public final class SpeedDialOwnerLambda extends i_2 implements b
{
    public final SpeedDialOwner owner;

    @Override
    public Object a(Object obj)
    {
        // Removes the current speed dial's item only on true; false leaves the list unchanged.
        if ((Boolean) obj)
        {
            SpeedDialView.getAdapter(owner.speedDialView).removeItem(SpeedDialView.getCurrentSpeedDial(owner.speedDialView).currentPosition, false);
        }

        return n_2.a;
    }

    public SpeedDialOwnerLambda(SpeedDialOwner owner)
    {
        super(1);
        this.owner = owner;
    }
}
