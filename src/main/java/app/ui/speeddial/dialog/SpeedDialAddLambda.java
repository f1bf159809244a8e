package app.ui.speeddial.dialog;

import app.data.entity.DoneItem;
import app.data.entity.EditSpeedDialItem;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.b;
import n.s.c.h;
import n.s.c.i_2;

public final class SpeedDialAddLambda extends i_2 implements b
{
    public final SpeedDialView speedDialView;

    @Override
    public Object a(Object obj)
    {
        EditSpeedDialItem it = (EditSpeedDialItem) obj;
        if (it == null)
        {
            h.a("it");
            throw null;
        }

        speedDialView.editMode = true;
        // Removes two items starting at the add item's index, then appends a DoneItem. If fewer
        // than two items remain there, nothing is removed, but the DoneItem is still added.
        SpeedDialView.getAdapter(speedDialView).removeItems(SpeedDialView.addIndexOf(speedDialView), 2, false);
        SpeedDialView.getAdapter(speedDialView).addItems(k.c.d.c(new DoneItem()), false);

        return n_2.a;
    }

    public SpeedDialAddLambda(SpeedDialView speedDialView)
    {
        super(1);
        this.speedDialView = speedDialView;
    }
}
