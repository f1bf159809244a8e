/*
 * Puts a SpeedDialView into edit mode when it receives an EditSpeedDialItem. It sets editMode,
 * removes two adapter items starting at the view's add index, and appends a DoneItem at the end of
 * the list without scrolling.
 */
package app.ui.speeddial.dialog;

import app.data.entity.DoneItem;
import app.data.entity.EditSpeedDialItem;

import com.obritra.vsmartbrowser.ui.speeddial.SpeedDialView;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One-argument function object; the Lambda arity 1 passed to super matches Function1.
 */
public final class SpeedDialAddLambda extends Lambda<Unit> implements Function1<Object, Unit>
{
    public final SpeedDialView speedDialView;

    @Override
    public Unit invoke(Object obj)
    {
        // A non-EditSpeedDialItem argument fails with ClassCastException; null fails on the check
        // below.
        EditSpeedDialItem it = (EditSpeedDialItem) obj;
        if (it == null)
        {
            Intrinsics.checkNotNullParameter(it, "it");
            throw null;
        }

        // Set before the list changes, so later taps are routed to the options dialog.
        speedDialView.editMode = true;
        // Removes two consecutive items from the index returned by addIndexOf, without scrolling.
        SpeedDialView.getAdapter(speedDialView).removeItems(SpeedDialView.addIndexOf(speedDialView), 2, false);
        // The DoneItem is appended after the current last item; false means no scroll to it.
        SpeedDialView.getAdapter(speedDialView).addItems(CollectionsKt.listOf(new DoneItem()), false);

        return Unit.INSTANCE;
    }

    public SpeedDialAddLambda(SpeedDialView speedDialView)
    {
        super(1);
        this.speedDialView = speedDialView;
    }
}
