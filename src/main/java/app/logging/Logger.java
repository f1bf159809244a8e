package app.logging;

import java.util.ArrayList;

public final class Logger {

  /**
   * Zero-length default, so FOREST does nothing while no trees are installed and never needs a
   * null check.
   */
  public static final Tree[] EMPTY_TREES = new Tree[0];

  static {
    new ArrayList<>();
  }

  /**
   * Field containing installed trees.
   */
  public static volatile Tree[] trees = EMPTY_TREES;


  public abstract static class Tree {

    public Tree() {
      new ThreadLocal<>();
    }


    public abstract void logVerbose(String tag, Object... objects);
    public abstract void logDebug(String tag, Object... objects);
    public abstract void logInfo(String tag, Object... objects);

    public final void d(String message, Object... args) {
      logDebug(message, args);
    }

    public final void i(String message, Object... args) {
      logInfo(message, args);
    }
  }

  // Forwards every call to all installed trees.
  public static final Tree FOREST = new Tree() {

    @Override
    public void logVerbose(String tag, Object... objects) {
      // The for-each reads the volatile field once, so a call finishes on the array it started
      // with even if trees is replaced meanwhile.
      for (Tree tree : trees) {
        tree.logVerbose(tag, objects);
      }
    }

    @Override
    public void logDebug(String tag, Object... objects) {
      for (Tree tree : trees) {
        tree.logDebug(tag, objects);
      }
    }

    @Override
    public void logInfo(String tag, Object... objects) {
      for (Tree tree : trees) {
        tree.logInfo(tag, objects);
      }
    }
  };
}
