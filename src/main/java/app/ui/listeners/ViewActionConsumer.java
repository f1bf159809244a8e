package app.ui.listeners;

import android.view.View;

public final class ViewActionConsumer<T> implements l.a.g.b<Object> {
   public final View view;
   public final n.s.b.b action;

   public ViewActionConsumer(View view, n.s.b.b action) {
      this.view = view;
      this.action = action;
   }

   /**
    * Ignores the emitted value and calls the action with the stored view.
    */
   @Override
   public final void a(Object value) {
      this.action.a(this.view);
   }
}
