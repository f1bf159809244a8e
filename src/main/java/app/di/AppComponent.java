package app.di;

/**
 * Root injection component; Injectable objects receive it after they are constructed.
 */
public interface AppComponent {

    public interface Injectable {

        void inject(AppComponent appComponent);

    }
}
