package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;

import com.obritra.vsmartbrowser.ui.main.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class MainMenuClickHandler extends Lambda<Unit> implements Function1<Object, Unit> {
  public final int kind;

  public final Object owner;

  public MainMenuClickHandler(final int kind, final Object owner) {
    super(1);
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Unit invoke(final Object arg0) {
    switch(kind) {
      // The argument is used only for a non-null check, and a null argument throws from
      // checkNotNullParameter.
      case 0: if (arg0 == null) {
        Intrinsics.checkNotNullParameter(arg0, "it");
        throw null;
      }
      ((MainActivity) owner).startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
      return Unit.INSTANCE;
      case 1: if (arg0 == null) {
        Intrinsics.checkNotNullParameter(arg0, "it");
        throw null;
      }
      // The dialog may not exist, so it is checked for null before dismiss.
      Dialog dialog = ((MainActivity) owner).notInternetDialog;
      if (dialog != null) {
        dialog.dismiss();
      }
      ((MainActivity) owner).finishAfterTransition();
      return Unit.INSTANCE;
      default: throw null;
    }
  }
}
