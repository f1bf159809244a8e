/*
 * Reacts to a DoneItem by asking its SpeedDialView to open the delete dialog.
 */
package app.ui.speeddial.dialog;

import app.data.entity.DoneItem;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedDialUpdateLambda extends Lambda<Unit> implements Function1<Object, Unit>
{
    public final SpeedDialView speedDialView;

    @Override
    public Unit invoke(Object obj)
    {
        // A non-DoneItem argument fails with ClassCastException; null fails on the check below.
        DoneItem it = (DoneItem) obj;
        if (it == null)
        {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        // Reached only with a non-null DoneItem; the item's own contents are not read.
        SpeedDialView.invokeDeleteDialog(speedDialView);

        return Unit.INSTANCE;
    }

    public SpeedDialUpdateLambda(SpeedDialView speedDialView)
    {
        super(1);
        this.speedDialView = speedDialView;
    }
}
