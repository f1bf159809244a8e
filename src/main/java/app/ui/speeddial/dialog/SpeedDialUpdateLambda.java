package app.ui.speeddial.dialog;

import app.data.entity.DoneItem;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import n.n_2;
import n.s.b.b;
import n.s.c.h;
import n.s.c.i_2;

public final class SpeedDialUpdateLambda extends i_2 implements b
{
    public final SpeedDialView speedDialView;

    @Override
    public Object a(Object obj)
    {
        DoneItem it = (DoneItem) obj;
        if (it == null)
        {
            h.a("it");
            throw null;
        }
        // The item is only null-checked; tapping the DoneItem opens the delete dialog and changes
        // no other state here.
        SpeedDialView.invokeDeleteDialog(speedDialView);

        return n_2.a;
    }

    public SpeedDialUpdateLambda(SpeedDialView speedDialView)
    {
        super(1);
        this.speedDialView = speedDialView;
    }
}
