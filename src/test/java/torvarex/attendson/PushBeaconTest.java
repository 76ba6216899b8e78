/*
 * Tests that a GCM push reaches MyGcmIntentService and posts a notification whose tap opens the
 * screen for the message's type with the right extras, and that entering a beacon region checks in
 * a signed-in user but not a guest. message broadcasts the payload, deliver also runs the services
 * that broadcast started, and push then taps notification 0 and returns the intent it opened.
 * Tests build on one another: push calls deliver, and deliver calls message.
 */
package torvarex.attendson;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import torvarex.attendson.activities.AppliedEventActivity;
import torvarex.attendson.activities.AttendSonNotiActivity;
import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.activities.InterestedEventActivity;
import torvarex.attendson.activities.MainActivity;
import torvarex.attendson.activities.ParticipatedEventDetailActivity;
import torvarex.attendson.gcm.MyGcmIntentService;
import torvarex.attendson.utilities.Functions;

import java.util.List;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushBeaconTest extends AppTest {

    /**
     * Tests read posted notifications from this manager's shadow.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** GCM's message broadcast to the app, as a device gets it. */
    private static void message(String json) {
        // The receive action plus the app's package as category is what the app's GCM receiver
        // filters on; "data" carries the JSON payload, and "message" is the text later checked as
        // the msg extra.
        RuntimeEnvironment.getApplication().sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE")
                .addCategory("torvarex.attendson").putExtra("from", "sender").putExtra("message", "活動提醒")
                .putExtra("data", json), null);
        idle();
    }

    /** Broadcasts one message and runs the service that GCM's receiver handed it to by its action, as the device would. */
    @SuppressWarnings("unchecked")
    private static void deliver(String json) throws Exception {
        message(json);
        Application app = RuntimeEnvironment.getApplication();
        Intent started;
        // getNextStartedService removes each intent it returns, so the loop drains the queue and
        // ends when it is empty.
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            // Only implicit intents are resolved, by action, through the package manager; explicit
            // intents and intents that resolve to nothing are skipped.
            ResolveInfo service = started.getComponent() == null ? app.getPackageManager().resolveService(started, 0) : null;
            if (service != null) {
                // The service runs synchronously on the test thread: created with the started
                // intent, then given one start command with startId 1.
                Robolectric.buildService((Class<Service>) Class.forName(service.serviceInfo.name), started).create().startCommand(0, 1);
            }
        }
    }

    /** Delivers one message, taps its notification and returns what that opened. */
    private static Intent push(String json) throws Exception {
        deliver(json);
        // Only the notification with id 0 is read, so each new message must replace the previous
        // one under that id.
        Notification n = shadowOf(notifications()).getNotification(0);
        // No notification means nothing to tap, so push returns null, as for a payload that is not
        // JSON.
        if (n == null) {
            return null;
        }
        n.contentIntent.send();
        // The saved intent is the one the PendingIntent wraps, which carries the target activity
        // and extras.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    @Test
    public void eachMessageTypeOpensItsScreenWithItsExtras() throws Exception {
        // For a reminder, event_day_id "12" comes back as the eventdayid extra and the broadcast's
        // "message" comes back as msg.
        Intent reminder = push("{\"type\":\"reminder\",\"event_id\":\"1\",\"event_day_id\":\"12\"}");
        assertEquals(ParticipatedEventDetailActivity.class.getName(), reminder.getComponent().getClassName());
        assertEquals("reminder", reminder.getStringExtra("type"));
        assertEquals("活動提醒", reminder.getStringExtra("msg"));
        assertEquals("12", reminder.getStringExtra("eventdayid"));
        assertEquals("bluetooth", push("{\"type\":\"bluetooth\",\"event_id\":\"1\",\"event_day_id\":\"12\"}").getStringExtra("type"));
        assertEquals("1", push("{\"type\":\"checkin\",\"event_id\":\"1\",\"event_day_id\":\"12\"}").getStringExtra("eventid"));

        // Maps each notification_type to the activity it should open; an unlisted type such as
        // "other" falls back to MainActivity.
        String[][] kinds = {{"participated", AppliedEventActivity.class.getName()},
                {"interested", InterestedEventActivity.class.getName()},
                {"announcement", AttendSonNotiActivity.class.getName()},
                {"other", MainActivity.class.getName()}};
        for (String[] kind : kinds) {
            Intent opens = push("{\"type\":\"notification\",\"notification_type\":\"" + kind[0] + "\"}");
            assertEquals(kind[1], opens.getComponent().getClassName());
        }
    }

    @Test
    public void anUnknownTypeOpensTheAppAndAnUntappedReminderGivesWayToTheNext() throws Exception {
        assertEquals(MainActivity.class.getName(), push("{\"type\":\"promotion\"}").getComponent().getClassName());
        // This reminder is delivered but never tapped, so the next push reads id 0 and must see
        // the newer reminder's event_id 3.
        deliver("{\"type\":\"reminder\",\"event_id\":\"1\",\"event_day_id\":\"12\"}");
        assertEquals("3", push("{\"type\":\"reminder\",\"event_id\":\"3\",\"event_day_id\":\"31\"}").getStringExtra("eventid"));
    }

    /** The newest shown alert with this message. */
    private static android.app.AlertDialog shown(String message) {
        // Searches newest first, so a later dialog with the same message wins over one left from
        // an earlier start.
        List<android.app.Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i) instanceof android.app.AlertDialog
                    && message.equals(String.valueOf(shadowOf((android.app.AlertDialog) dialogs.get(i)).getMessage()))) {
                return (android.app.AlertDialog) dialogs.get(i);
            }
        }
        throw new AssertionError("no dialog says " + message);
    }

    @Test
    public void aReminderOpensItsDayWithTheReminderAndBluetoothAsksToTurnItOn() throws Exception {
        Accounts.signedIn();
        // The activity is launched with the intent the notification opened, so it gets the same
        // extras as after a real tap.
        start(ParticipatedEventDetailActivity.class, push("{\"type\":\"reminder\",\"event_id\":\"1\",\"event_day_id\":\"12\"}"));
        assertEquals("確定", shown("活動提醒").getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
        start(ParticipatedEventDetailActivity.class, push("{\"type\":\"bluetooth\",\"event_id\":\"1\",\"event_day_id\":\"12\"}"));
        // The bluetooth message shows the same dialog message as a reminder but a different
        // positive button.
        assertEquals("開啟藍牙", shown("活動提醒").getButton(android.app.AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void aMessageThatIsNotJsonPostsNothing() throws Exception {
        assertEquals(null, push("not json"));
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void theReceiverHandsTheMessageToTheIntentService() {
        message("{}");
        boolean handed = false;
        // getAllStartedServices does not consume the queue; |= keeps the flag true once any
        // explicit intent names MyGcmIntentService.
        for (Intent started : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            handed |= started.getComponent() != null && MyGcmIntentService.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(handed);
    }

    @Test
    public void enteringABeaconsRegionChecksASignedInUserIn() throws Exception {
        Accounts.signedIn();
        String token = Functions.getAccessToken(RuntimeEnvironment.getApplication());
        Accounts.call("POST", "api/event/1/apply", token, "plan_id", "1", "payment_method", "free");
        String mobile = RuntimeEnvironment.getApplication().getSharedPreferences("attendson", 0).getString("user-mobile", "");
        start(HomePageActivity.class);
        // The beacon is reported again each time the condition is evaluated, until the back end
        // counts one check-in for this user's mobile.
        waitFor(() -> {
            BeaconManager.beaconsInRange(new Beacon(UUID.fromString("B9407F30-F5F8-466E-AFF9-25556B57FE6D"), 100, 1));
            return backEnd.checkInsOf(mobile) == 1;
        });
    }

    /**
     * Returns once the wall clock passes millis from now, polling through waitFor.
     */
    private static void runFor(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void aGuestEnteringARegionIsNotCheckedIn() {
        // A guest has no mobile, so check-ins under null are counted before and compared after.
        int before = backEnd.checkInsOf(null);
        start(HomePageActivity.class);
        // The second before the beacon and the second after it give the home page and any check-in
        // attempt time to run.
        runFor(1000);
        BeaconManager.beaconsInRange(new Beacon(UUID.fromString("B9407F30-F5F8-466E-AFF9-25556B57FE6D"), 100, 1));
        runFor(1000);
        assertEquals(before, backEnd.checkInsOf(null));
    }
}
