package app.di;

import android.app.Application;

/**
 * Provider for the Application stored in AppModule; get returns that same field on every call.
 */
public final class ApplicationFactory implements k.c.b {
    public final AppModule module;

    public ApplicationFactory(final AppModule module) {
        this.module = module;
    }

    @Override
    public Object get() {
        final Application provideApplication = this.module.application;
        k.c.d.a(provideApplication, "Cannot return null from a non-@Nullable @Provides method");
        return provideApplication;
    }
}
