/*
 * Three fixed int constants. Callers compile their values in, so edits need those callers rebuilt.
 */
package app.ui.progress;

public final class RoundCornerLayoutIds {
   public static final int layout_icon_round_corner_progress_bar = 2131492913;
   public static final int layout_round_corner_progress_bar = 2131492914;
   public static final int layout_text_round_corner_progress_bar = 2131492915;
}
