/*
 * Fixed int constants looked up by name. As compile-time constants they are inlined into callers,
 * so changing one needs those callers recompiled.
 */
package app.ui.progress;

public final class ProgressIds {
   public static final int iv_progress_icon = 2131296506;
   public static final int layout_background = 2131296509;
   public static final int layout_progress = 2131296510;
   public static final int layout_progress_holder = 2131296511;
   public static final int layout_secondary_progress = 2131296512;
   public static final int tv_progress = 2131296714;
}
