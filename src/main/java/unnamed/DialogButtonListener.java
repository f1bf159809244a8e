/*
 * Routes a button click to an EditTabBookmarkDialog chosen by kind: 0 runs its onEdit callback and
 * 1 runs onDelete. Either one then dismisses the dialog.
 */
package unnamed;

import app.bookmark.dialog.EditTabBookmarkDialog;

import android.view.View;

public final class DialogButtonListener implements View.OnClickListener {
  public final int kind;

  public final Object owner;

  public DialogButtonListener(final int kind, final Object owner) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final void onClick(final android.view.View arg0) {
    // The callback runs before dismiss, so it executes while the dialog is still showing.
    switch(kind) {
      case 0: ((EditTabBookmarkDialog) owner).onEdit.invoke();
      ((EditTabBookmarkDialog) owner).dismiss();
      return;
      case 1: ((EditTabBookmarkDialog) owner).onDelete.invoke();
      ((EditTabBookmarkDialog) owner).dismiss();
      return;
      default: throw null;
    }
  }
}
