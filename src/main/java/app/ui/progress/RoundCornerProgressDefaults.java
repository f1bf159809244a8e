/*
 * Three fixed int constants for the round corner progress bar defaults, inlined into callers at
 * compile time.
 */
package app.ui.progress;

public final class RoundCornerProgressDefaults {
   public static final int round_corner_progress_bar_background_default = 2131034268;
   public static final int round_corner_progress_bar_progress_default = 2131034269;
   public static final int round_corner_progress_bar_secondary_progress_default = 2131034270;

}
