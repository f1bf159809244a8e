/*
 * Forwards every focus change to ViewUtils.handleFocusChange, along with the Context given at
 * construction, the focus flag and the view.
 */
package app.ui.listeners;

import android.content.Context;
import android.view.View;

import ext.android.view.utils.ViewUtils;

public final class FocusChangeListener implements View.OnFocusChangeListener {
   public final Context context;

   public FocusChangeListener(Context context) {
      this.context = context;
   }

   @Override
   public final void onFocusChange(View v, boolean hasFocus) {
      Context context = this.context;
      ViewUtils.handleFocusChange(hasFocus, context, v);
   }
}
