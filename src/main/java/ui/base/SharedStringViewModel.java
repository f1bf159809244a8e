package ui.base;

import j.k.s;
import j.k.z;

public class SharedStringViewModel extends z {
  /**
   * Both holders are created once in the constructor and are never replaced.
   */
  public final s<String> firstText;
  public final s<String> secondText;

  public SharedStringViewModel() {
    new s<>();
    firstText = new s<>();
    secondText = new s<>();
  }

  public final s<String> getFirstText() {
    return firstText;
  }

  public final s<String> getSecondText() {
    return secondText;
  }
}
