/*
 * ViewModel holding two observable string values, which share state between the screens that
 * obtain it.
 */
package ui.base;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class SharedStringViewModel extends ViewModel {
  /**
   * Both LiveData fields start with no value until a caller sets one.
   */
  public final MutableLiveData<String> firstText;
  public final MutableLiveData<String> secondText;

  public SharedStringViewModel() {
    new MutableLiveData<>();
    firstText = new MutableLiveData<>();
    secondText = new MutableLiveData<>();
  }

  public final MutableLiveData<String> getFirstText() {
    return firstText;
  }

  public final MutableLiveData<String> getSecondText() {
    return secondText;
  }
}
