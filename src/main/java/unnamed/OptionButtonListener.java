package unnamed;

import app.ui.speeddial.dialog.EditSpeedDialDialog;

import android.view.View;

public final class OptionButtonListener implements View.OnClickListener {
  public final int kind;

  public final Object owner;

  public OptionButtonListener(final int kind, final Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onClick(final android.view.View arg0) {
    // Kind is fixed at construction, and any value outside 0 to 2 reaches throw null, which raises
    // a NullPointerException.
    switch(kind) {
      case 0: ((EditSpeedDialDialog) owner).onMove.invoke();
      ((EditSpeedDialDialog) owner).dismiss();
      return;
      case 1: ((EditSpeedDialDialog) owner).onEdit.invoke();
      ((EditSpeedDialDialog) owner).dismiss();
      return;
      case 2: ((EditSpeedDialDialog) owner).onDelete.invoke();
      ((EditSpeedDialDialog) owner).dismiss();
      return;
      default: throw null;
    }
  }
}
