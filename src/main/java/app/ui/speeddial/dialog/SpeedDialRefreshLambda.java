/*
 * Reacts to an AddSpeedDialItem by asking its SpeedDialView to open the add dialog; the item
 * itself supplies no data.
 */
package app.ui.speeddial.dialog;

import app.data.entity.AddSpeedDialItem;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedDialRefreshLambda extends Lambda<Unit> implements Function1<Object, Unit>
{
    public final SpeedDialView speedDialView;

    @Override
    public Unit invoke(Object obj)
    {
        // The argument only has to be a non-null AddSpeedDialItem; anything else throws before the
        // dialog opens.
        AddSpeedDialItem it = (AddSpeedDialItem) obj;
        if (it == null)
        {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        // Goes through a static helper of SpeedDialView, which receives the view instance.
        SpeedDialView.invokeAddDialog(speedDialView);

        return Unit.INSTANCE;
    }

    public SpeedDialRefreshLambda(SpeedDialView speedDialView)
    {
        super(1);
        this.speedDialView = speedDialView;
    }
}
