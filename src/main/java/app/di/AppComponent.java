/*
 * Lists the injection targets a component serves, plus an Injectable hook through which an object
 * asks a component to fill it.
 */
package app.di;

import app.browser.main.MainViewModel;

import com.obritra.vsmartbrowser.app.MainApplication;

public interface AppComponent {

    void inject(MainApplication application);

    void inject(MainViewModel viewModel);

    public interface Injectable {

        void inject(AppComponent appComponent);

    }
}
