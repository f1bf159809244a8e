package app.ui.speeddial.dialog;

import app.ui.speeddial.dialog.adapter.SpeedDialAdapter;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.a_2;
import n.s.b.b;
import n.s.c.i_2;

public final class SpeedDialRemoveLambda extends i_2 implements b
{
    public final SpeedDialOwnerRef owner;
    public final a_2 onComplete;

    @Override
    public Object a(Object obj)
    {
        boolean it = (Boolean) obj;
        if (it)
        {
            // Replaces the item at the current position with the current speed dial. set throws if
            // that position is outside the list.
            SpeedDialView.getAdapter(owner.speedDialView).listItems.set(SpeedDialView.getCurrentSpeedDial(owner.speedDialView).currentPosition, SpeedDialView.getCurrentSpeedDial(owner.speedDialView));
            SpeedDialAdapter adapter = SpeedDialView.getAdapter(owner.speedDialView);
            int position = SpeedDialView.getCurrentSpeedDial(owner.speedDialView).currentPosition;
            int itemCount = adapter.a();
            // The change is reported only for a position inside the current item count.
            if (position >= 0 && itemCount > position)
            {
                adapter.a_5.a(position, 1, null);
            }
            // onComplete runs only on true, after the list has been updated.
            this.onComplete.invoke();
        }

        return n_2.a;
    }

    public SpeedDialRemoveLambda(SpeedDialOwnerRef owner, a_2 onComplete)
    {
        super(1);
        this.owner = owner;
        this.onComplete = onComplete;
    }
}
