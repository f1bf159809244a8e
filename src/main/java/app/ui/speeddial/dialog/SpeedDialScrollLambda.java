/*
 * Updates a SpeedDialView's right-key block from scroll reports. The right key is blocked once the
 * reported position is at or past the last adapter item.
 */
package app.ui.speeddial.dialog;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpeedDialScrollLambda extends Lambda<Unit> implements Function3<Object, Integer, Boolean, Unit>
{
    public final SpeedDialView speedDialView;

    @Override
    public Unit invoke(Object it, Integer positionValue, Boolean notifyValue)
    {
        // Unboxing a null Integer or Boolean throws NullPointerException before the argument
        // check.
        int position = positionValue;
        boolean notify = notifyValue;
        if (it == null)
        {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }
        // When notify is false, rightKeyBlocked keeps its previous value.
        if (notify)
        {
            // With 10 items the last index is 9, so position 9 or more blocks the right key and
            // position 8 unblocks it; with an empty list any position from -1 up blocks it.
            speedDialView.rightKeyBlocked = position >= SpeedDialView.getAdapter(speedDialView).listItems.size() - 1;
        }
        return Unit.INSTANCE;
    }

    public SpeedDialScrollLambda(SpeedDialView speedDialView)
    {
        super(3);
        this.speedDialView = speedDialView;
    }
}
