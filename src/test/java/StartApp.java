/*
 * Boots the whole app under Robolectric and prints the address bar, the speed dial names and the
 * open tabs, so a start can be looked at by hand; it asserts nothing. The intent is chosen from
 * the url system property, the activity is driven to resumed, and the main looper is drained in
 * rounds while the background threads finish.
 */
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.browser.main.MainFragment;
import app.data.entity.SpeedDial;
import app.web.tabstate.WebTabState;
import com.obritra.vsmartbrowser.R;
import com.obritra.vsmartbrowser.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import ui.adapter.DelegateAdapter;

/**
 * Starts the browser as Android does (MainApplication, then MainActivity with the launcher's MAIN
 * intent, or a VIEW intent for -Durl=ADDRESS) and prints what the main screen shows. Not part of
 * the test run: mvn test -Dtest=StartApp [-Durl=https://example.org]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws InterruptedException {
        String url = System.getProperty("url");
        // A missing or empty url property gives the launcher intent; any other value is parsed as
        // it is into a VIEW intent.
        Intent intent = url == null || url.isEmpty()
                ? new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // setup() drives the activity through create, start and resume before returning.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // let the main looper run the posted work and the database / IO threads finish theirs
        for (int i = 0; i < 30; i++) {
            // idle() runs only the main-thread work already posted; the sleeps give the other
            // threads time to post more, about three seconds over 30 rounds.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // One more drain picks up anything posted during the last sleep.
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("address bar: " + ((EditText) activity.findViewById(R.id.etUrl)).getText());
        RecyclerView speedDials = activity.findViewById(R.id.rvSpeedDial);
        StringBuilder names = new StringBuilder();
        // The adapter's items may hold other row types; only SpeedDial entries are named.
        for (Object item : (List<?>) ((DelegateAdapter<?>) speedDials.getAdapter()).items) {
            if (item instanceof SpeedDial) {
                // The first name gets no separator and each later one a leading comma, giving for
                // example "A, B".
                names.append(names.length() == 0 ? "" : ", ").append(((SpeedDial) item).getName());
            }
        }
        System.out.println("speed dials: " + (names.length() == 0 ? "(none)" : names));
        MainFragment main = (MainFragment) activity.getSupportFragmentManager().findFragmentByTag("MainFragment");
        // Each open tab prints its original URL, with the selected one marked.
        for (WebTabState tab : main.getWebPageTabManager().tabs) {
            System.out.println("tab: " + tab.currentOriginalUrl + (tab.selected ? " (selected)" : ""));
        }
    }
}
