/*
 * Builds Toast objects from the layout_toasty layout with a toast_frame background, white
 * condensed text and the icon hidden. The returned toast is not shown; the caller sets when it
 * appears by calling show().
 */
package ui.toast;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.ViewUtils;

import com.obritra.vsmartbrowser.R;

/** Builds toasts from the custom toast layout. */
public class ToastyUtils {

  /**
   * Text colour applied to every toast this class builds.
   */
  public static final int whiteColor = Color.WHITE;

  static {
    Color.parseColor("#D50000");
    Color.parseColor("#3e778a");
    Color.parseColor("#388E3C");
    Color.parseColor("#FFA900");
  }

  /** Creates a toast with the message in white text and no icon. */
  public static Toast makeToast(Context context, String message, int duration) {
    int textColor = whiteColor;

    Toast currentToast = new Toast(context);
    // Inflated with a null root, so the layout's root parameters are not applied to any parent.
    View toastLayout =
        ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
            .inflate(R.layout.layout_toasty, null);
    TextView toastTextView = toastLayout.findViewById(R.id.tv_toasty_text);
    ImageView toastIcon = toastLayout.findViewById(R.id.iv_toasty_icon);

    ViewUtils.setBackground(
        toastLayout, ViewUtils.getDrawable(context, R.drawable.toast_frame));

    // GONE rather than INVISIBLE, so the hidden icon takes no space and the text uses the whole
    // width.
    toastIcon.setVisibility(View.GONE);

    toastTextView.setTextColor(textColor);
    toastTextView.setText(message);
    // The condensed sans-serif family is resolved by name at run time.
    toastTextView.setTypeface(Typeface.create("sans-serif-condensed", Typeface.NORMAL));

    currentToast.setView(toastLayout);
    currentToast.setDuration(duration);

    // Nothing appears until the caller invokes show() on this toast.
    return currentToast;
  }
}
