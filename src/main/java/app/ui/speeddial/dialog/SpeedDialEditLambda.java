/*
 * Callback for the outcome of a speed dial edit, linking the owner's speed dial view, its adapter
 * and a completion action supplied by the caller.
 */
package app.ui.speeddial.dialog;

import app.ui.tabs.list.SpeedDialListAdapter;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SpeedDialEditLambda extends Lambda<Unit> implements Function1<Object, Unit>
{
    public final SpeedDialView.EditAction owner;
    /**
     * Called with no argument; its result is ignored.
     */
    public final Function0 onComplete;

    @Override
    public Unit invoke(Object obj)
    {
        // Unboxing throws NullPointerException for null and ClassCastException for a non-Boolean
        // argument.
        boolean it = (Boolean) obj;
        if (it)
        {
            // Replaces the item at the current position with the current speed dial. set throws if
            // that position is outside the list.
            SpeedDialView.getAdapter(owner.speedDialView).listItems.set(SpeedDialView.getCurrentSpeedDial(owner.speedDialView).currentPosition, SpeedDialView.getCurrentSpeedDial(owner.speedDialView));
            SpeedDialListAdapter adapter = SpeedDialView.getAdapter(owner.speedDialView);
            int position = SpeedDialView.getCurrentSpeedDial(owner.speedDialView).currentPosition;
            int itemCount = adapter.getItemCount();
            // The change is reported only for a position inside the current item count.
            if (position >= 0 && itemCount > position)
            {
                // Only that row is redrawn: with 5 items and position 2, row 2 is refreshed and
                // the others stay as they were.
                adapter.notifyItemChanged(position);
            }
            // onComplete runs only on true, after the list has been updated.
            this.onComplete.invoke();
        }

        return Unit.INSTANCE;
    }

    public SpeedDialEditLambda(SpeedDialView.EditAction owner, Function0 onComplete)
    {
        // 1 is the arity, matching Function1.
        super(1);
        this.owner = owner;
        this.onComplete = onComplete;
    }
}
