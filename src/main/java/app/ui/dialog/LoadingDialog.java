/*
 * A Dialog subclass that adds nothing beyond the base constructor.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class LoadingDialog extends Dialog {
   public LoadingDialog(Context context) {
      super(context);
   }
}
