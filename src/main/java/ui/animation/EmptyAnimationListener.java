/*
 * Animation listener whose three callbacks do no work; start and repeat still throw
 * NullPointerException on a null animation.
 */
package ui.animation;

import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

/** AnimationListener whose callbacks do nothing. */
public class EmptyAnimationListener implements Animation.AnimationListener {
  @Override
  public void onAnimationStart(Animation animation) {
    // onAnimationEnd has no such check, so only start and repeat reject null.
    if (animation == null) {
      Intrinsics.throwNpe("animation");
      throw null;
    }
    // EMPTY
  }

  @Override
  public void onAnimationEnd(Animation animation) {}

  @Override
  public void onAnimationRepeat(Animation animation) {
    if (animation == null) {
      Intrinsics.throwNpe("animation");
      throw null;
    }
    // EMPTY
  }
}
