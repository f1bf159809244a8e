package app.ui.speeddial.dialog;

import app.data.entity.AddSpeedDialItem;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.b;
import n.s.c.h;
import n.s.c.i_2;

public final class SpeedDialRefreshLambda extends i_2 implements b
{
    public final SpeedDialView speedDialView;

    @Override
    public Object a(Object obj)
    {
        AddSpeedDialItem it = (AddSpeedDialItem) obj;
        if (it == null)
        {
            h.a("it");
            throw null;
        }
        // The item is only null-checked, so any tap on the add item opens the add dialog.
        SpeedDialView.invokeAddDialog(speedDialView);

        return n_2.a;
    }

    public SpeedDialRefreshLambda(SpeedDialView speedDialView)
    {
        super(1);
        this.speedDialView = speedDialView;
    }
}
