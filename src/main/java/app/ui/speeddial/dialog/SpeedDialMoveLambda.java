/*
 * Handles a tap on a speed dial at a given position in a SpeedDialView. It first stores a copy of
 * the tapped SpeedDial with the new position as its current speed dial. It then takes one of three
 * paths in priority order. In move mode it ends the move, appends a DoneItem and unblocks the
 * right key. In edit mode it opens the options dialog. Otherwise it loads the stored speed dial's
 * address through the view's handler.
 */
package app.ui.speeddial.dialog;

import app.browser.main.SpeedDialListener;
import app.data.entity.DoneItem;
import app.data.entity.SpeedDial;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two-argument function object taking the SpeedDial and its position.
 */
public final class SpeedDialMoveLambda extends Lambda<Unit> implements Function2<Object, Object, Unit>
{
    public final SpeedDialView speedDialView;

    @Override
    public Unit invoke(Object obj, Object position)
    {
        SpeedDial it = (SpeedDial) obj;
        // The position arrives boxed; a non-Number value throws ClassCastException.
        int newPosition = ((Number) position).intValue();

        if (it == null)
        {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }

        // The copy takes the last argument as its position, so the stored speed dial reflects
        // where it now sits, for example 3 after a move to slot 3.
        speedDialView.setCurrentSpeedDial(it.copy(it.id, it.name, it.address, it.favicon, newPosition));
        // Move mode is checked first, so a view both moving and in edit mode only ends the move.
        if (speedDialView.moving)
        {
            // Clears move state through the view's static helper before the DoneItem is appended.
            SpeedDialView.setMoveState(speedDialView, false);
            SpeedDialView.getAdapter(speedDialView).addItems(CollectionsKt.listOf(new DoneItem()), false);
            // Lets the right key act again once the move ends.
            speedDialView.rightKeyBlocked = false;
        } else if (speedDialView.editMode) {
            // Edit mode opens the options dialog for the speed dial just stored.
            speedDialView.showOptionsDialog();
        } else {
            SpeedDialView.SpeedDialHandler speedDialHandler = speedDialView.speedDialHandler;
            // With no handler set, a plain tap does nothing.
            if (speedDialHandler != null) {
                if (speedDialHandler == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSpeedDialHandler");
                    throw null;
                }
                SpeedDial speedDial = SpeedDialView.getCurrentSpeedDial(speedDialView);
                // The handler is expected to be a SpeedDialListener; any other handler type throws
                // ClassCastException here.
                SpeedDialListener speedDialListener = (SpeedDialListener) speedDialHandler;
                if (speedDial == null) {
                    Intrinsics.checkNotNullParameter(speedDial, "speedDial");
                    throw null;
                }
                // Loads the address of the speed dial stored above, so its other fields do not
                // affect navigation.
                speedDialListener.fragment.loadUrl(speedDial.address);
            }
        }

        return Unit.INSTANCE;
    }

    public SpeedDialMoveLambda(SpeedDialView speedDialView)
    {
        super(2);
        this.speedDialView = speedDialView;
    }
}
