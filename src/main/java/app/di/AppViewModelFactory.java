package app.di;

import com.obritra.vsmartbrowser.app.MainApplication;

import j.k.d0;
import j.k.z;

public final class AppViewModelFactory extends d0 {

  public final MainApplication application;
  public AppViewModelFactory(MainApplication application) {
    super();
    this.application = application;
  }

  /**
   * Creates the view model through the superclass, then injects the app component only into view
   * models that implement Injectable; others are returned unchanged.
   */
  @Override public <T extends z> T a(Class<T> modelClass) {
    final T viewModel = super.a(modelClass);
    if (viewModel instanceof AppComponent.Injectable) {
      ((AppComponent.Injectable)viewModel).inject(this.application.getAppComponent2());
    }
    return viewModel;
  }
}
