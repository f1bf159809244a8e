/*
 * Builds a dialog that collects a name and an address for a speed dial. The constructor inflates
 * the layout, then fills in the hint label and input hint of two compound rows, tvName and
 * tvAddress, each holding a tvHint TextView and a tvContent EditText. It chains keyboard "next"
 * actions from the name field to the address field and then to the OK button. It wires OK to a
 * SaveSpeedDialListener and Cancel to dismissal. The speed dial being edited is kept in
 * mCurrentSpeedDial, which must be set before it is read.
 */
package app.ui.speeddial.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.data.entity.SpeedDial;
import app.ids.ViewIds;

import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.speeddial.DialogTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/** Dialog for adding a speed dial. */
public final class AddSpeedDialDialog extends Dialog
{
    /**
     * Null until setCurrentSpeedDial is called; reading it through getCurrentSpeedDial before then
     * throws UninitializedPropertyAccessException.
     */
    public SpeedDial mCurrentSpeedDial;
    public OkCallback voiceListener;
    /**
     * Called with a SpeedDial and a Function0 callback.
     */
    public final Function2<SpeedDial, Function0<Unit>, Unit> onClickOk;

    public interface OkCallback
    {
    }

    /**
     * Throws NullPointerException through Intrinsics if context or onClickOk is null;
     * super(context) has already run by then.
     */
    public AddSpeedDialDialog(Context context, Function2<? super SpeedDial, ? super Function0<Unit>, Unit> onClickOk)
    {
        super(context);
        if (context == null)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            throw null;
        }
        if (onClickOk == null)
        {
            Intrinsics.checkNotNullParameter(onClickOk, "onClickOk");
            throw null;
        }
        // Drops the wildcard bounds of the parameter, so the field can be invoked with exactly a
        // SpeedDial and a Function0.
        this.onClickOk = (Function2<SpeedDial, Function0<Unit>, Unit>) (Function2) onClickOk;
        setCancelable(true);
        // Must come before any findViewById call, because the lookups below search this layout and
        // would otherwise find nothing.
        setContentView(R.layout.partial_dialog_add_speed_dial);
        View tvName = findViewById(ViewIds.tvName);
        Intrinsics.checkNotNullExpressionValue(tvName, "tvName");
        TextView tvNameName = (TextView) tvName.findViewById(ViewIds.tvHint);
        Intrinsics.checkNotNullExpressionValue(tvNameName, "tvName.tvHint");
        tvNameName.setText(getContext().getText(R.string.title_name));
        View tvNameTvContent = findViewById(ViewIds.tvName);
        Intrinsics.checkNotNullExpressionValue(tvNameTvContent, "tvName");
        EditText tvNameTvContentEditText = (EditText) tvNameTvContent.findViewById(ViewIds.tvContent);
        Intrinsics.checkNotNullExpressionValue(tvNameTvContentEditText, "tvName.tvContent");
        tvNameTvContentEditText.setHint(getContext().getText(R.string.speed_dial));
        // The DialogTextView cast makes a row of a different class fail here with
        // ClassCastException before its hint is set.
        View tvAddress = (DialogTextView) findViewById(ViewIds.tvAddress);
        Intrinsics.checkNotNullExpressionValue(tvAddress, "tvAddress");
        TextView tvAddressTextView = (TextView) tvAddress.findViewById(ViewIds.tvHint);
        Intrinsics.checkNotNullExpressionValue(tvAddressTextView, "tvAddress.tvHint");
        tvAddressTextView.setText(getContext().getText(R.string.title_address));
        View tvAddressTvContent = (DialogTextView) findViewById(ViewIds.tvAddress);
        Intrinsics.checkNotNullExpressionValue(tvAddressTvContent, "tvAddress");
        EditText tvAddressTvContentEditText = (EditText) tvAddressTvContent.findViewById(ViewIds.tvContent);
        Intrinsics.checkNotNullExpressionValue(tvAddressTvContentEditText, "tvAddress.tvContent");
        tvAddressTvContentEditText.setHint(getContext().getText(R.string.link_default));
        View mTvName = (DialogTextView) findViewById(ViewIds.tvName);
        Intrinsics.checkNotNullExpressionValue(mTvName, "tvName");
        ((EditText) mTvName.findViewById(ViewIds.tvContent)).setOnEditorActionListener(new NameEditorActionListener(this));
        View mTvAddress = (DialogTextView) findViewById(ViewIds.tvAddress);
        Intrinsics.checkNotNullExpressionValue(mTvAddress, "tvAddress");
        ((EditText) mTvAddress.findViewById(ViewIds.tvContent)).setOnEditorActionListener(new AddressEditorActionListener(this));
        // The OK button's listener is given this dialog, so it can reach onClickOk and the current
        // speed dial.
        Button btnOk = findViewById(ViewIds.btnOk);
        btnOk.setOnClickListener(new SaveSpeedDialListener(this));
        Button btnCancel = findViewById(ViewIds.btnCancel);
        btnCancel.setOnClickListener(new DismissClickListener(this));
    }

    /**
     * Static form used by the instance getter; it turns an unset field into a Kotlin
     * uninitialized-property error instead of returning null.
     */
    public static final SpeedDial getCurrentSpeedDial(AddSpeedDialDialog dialog)
    {
        SpeedDial speedDial = dialog.mCurrentSpeedDial;
        if (speedDial == null)
        {
            Intrinsics.throwUninitializedPropertyAccessException("mCurrentSpeedDial");
            throw null;
        }
        return speedDial;
    }

    public SpeedDial getCurrentSpeedDial()
    {
        return getCurrentSpeedDial(this);
    }

    public void setCurrentSpeedDial(SpeedDial speedDial)
    {
        mCurrentSpeedDial = speedDial;
    }
}
