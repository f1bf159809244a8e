/*
 * Supplies the Application held by an AppModule; DaggerAppComponent wraps it in DoubleCheck, so
 * the same instance is returned every time.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import android.app.Application;

public final class ApplicationFactory implements Factory {
    public final AppModule module;

    public ApplicationFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        final Application provideApplication = this.module.application;
        // A module built with a null Application fails here with a NullPointerException on first
        // lookup.
        Preconditions.checkNotNull(provideApplication, "Cannot return null from a non-@Nullable @Provides method");
        return provideApplication;
    }
}
