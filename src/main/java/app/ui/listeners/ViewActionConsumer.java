/*
 * RxJava Consumer that ignores each emitted value and calls the stored action with the stored
 * view, so every emission triggers the same view action.
 */
package app.ui.listeners;

import android.view.View;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;

public final class ViewActionConsumer<T> implements Consumer<Object> {
   public final View view;
   public final Function1 action;

   public ViewActionConsumer(View view, Function1 action) {
      this.view = view;
      this.action = action;
   }

   @Override
   public final void accept(Object value) {
      this.action.invoke(this.view);
   }
}
