/*
 * One-argument callback for the outcome of a speed dial delete; it updates the owner view's
 * adapter and always returns Unit. Unboxing the argument throws NullPointerException for null and
 * ClassCastException for a non-Boolean.
 */
package app.ui.speeddial.dialog;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpeedDialDeleteLambda extends Lambda<Unit> implements Function1<Object, Unit>
{
    public final SpeedDialView.Delete owner;

    @Override
    public Unit invoke(Object obj)
    {
        // Removes the current speed dial's item only on true; false leaves the list unchanged.
        if ((Boolean) obj)
        {
            SpeedDialView.getAdapter(owner.speedDialView).removeItem(SpeedDialView.getCurrentSpeedDial(owner.speedDialView).currentPosition, false);
        }

        return Unit.INSTANCE;
    }

    public SpeedDialDeleteLambda(SpeedDialView.Delete owner)
    {
        // 1 is the function's arity, matching Function1.
        super(1);
        this.owner = owner;
    }
}
