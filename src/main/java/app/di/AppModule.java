/*
 * Holds the Application instance that the component's application provider hands out.
 */
package app.di;

import android.app.Application;

public final class AppModule {

    public final Application application;

    public AppModule(final Application application) {
        this.application = application;
    }
}
