/*
 * Creates view models through the base NewInstanceFactory, which calls a no-argument constructor.
 * Any result that implements Injectable is then given the application's component so it can fill
 * its own dependencies before it is returned.
 */
package app.di;

import com.obritra.vsmartbrowser.app.MainApplication;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class AppViewModelFactory extends ViewModelProvider.NewInstanceFactory {

  public final MainApplication application;
  public AppViewModelFactory(MainApplication application) {
    super();
    this.application = application;
  }

  @Override public <T extends ViewModel> T create(Class<T> modelClass) {
    final T viewModel = super.create(modelClass);
    if (viewModel instanceof AppComponent.Injectable) {
      ((AppComponent.Injectable)viewModel).inject(this.application.getAppComponent());
    }
    return viewModel;
  }
}
