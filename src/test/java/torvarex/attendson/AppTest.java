package torvarex.attendson;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowGeocoder;

import backend.BackEnd;
import com.estimote.sdk.BeaconManager;
import butterknife.internal.DebouncingOnClickListener;
import com.facebook.FacebookSdk;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import torvarex.attendson.activities.EventDetailActivity;
import torvarex.attendson.app.App;
import torvarex.attendson.utilities.Const;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What every job test shares: a back-end stand-in of its own per test class, the device's part
 * (no Play services, no Facebook server), and ways to let the app run and follow it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackEnd backEnd;

    @BeforeClass
    public static void startBackEnd() throws Exception {
        backEnd = new BackEnd("stubs/server/seed.json");
        System.setProperty("attendson.base_url", backEnd.start(0));
    }

    @AfterClass
    public static void stopBackEnd() {
        backEnd.stop();
    }

    @Before
    public void playDevice() throws Exception {
        // A fresh start of the app: what the last test left in static state goes.
        Const.isGuest = true;
        EventDetailActivity.tmp_body = null;
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.set(null, true);
        Field beaconManagers = BeaconManager.class.getDeclaredField("managers");
        beaconManagers.setAccessible(true);
        ((List<?>) beaconManagers.get(null)).clear();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        FacebookSdk.setExecutor(Runnable::run);
        ShadowGeocoder.setIsPresent(false);
    }

    /** From now on the app asks where the back end has no such calls, so each answer is a 404. */
    public static void backEndAnswersNotFound() {
        App.retrofit = App.retrofit.newBuilder().baseUrl(System.getProperty("attendson.base_url") + "moved/").build();
    }

    /** Waits until the app's latest dialog, its progress dialog, has closed. */
    public static void waitForDialogToClose() {
        waitFor(() -> !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    /** Lets the main looper run what is due, as between two taps. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the app run, its clock and the network's time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("the app did not get there");
    }

    /** Waits for the activity to start another, and starts that one as the host would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent i = shadowOf(from).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !expected.getName().equals(i.getComponent().getClassName()))) {
                i = shadowOf(from).getNextStartedActivity();
            }
            started[0] = i;
            return i != null;
        });
        return Robolectric.buildActivity(expected, started[0]).setup().get();
    }

    public static <T extends Activity> T start(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    public static <T extends Activity> T start(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }
}
