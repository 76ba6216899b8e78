/*
 * Keeps a list of beacon regions with their enter and exit messages, then monitors them through an
 * Estimote BeaconManager. On entering a region that has an enter message, it reports a check-in to
 * the server with the first detected beacon's UUID, major and minor, but only when an access token
 * is stored. Exits are only logged. Call addNotification before startMonitoring, because the
 * region list is read once the beacon service connects.
 */
package torvarex.attendson.utilities;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.estimote.sdk.Beacon;
import com.estimote.sdk.BeaconManager;
import com.estimote.sdk.Region;

import torvarex.attendson.activities.HomePageActivity;
import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.Meta;
import torvarex.attendson.app.App;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BeaconNotificationsManager {

    private static final String TAG = "BeaconNotifications";
    private Context context;
    private BeaconManager beaconManager;
    private List<Region> regionsToMonitor = new ArrayList<>();
    /**
     * Keyed by region identifier, which is the UUID text. Adding the same UUID twice overwrites
     * the messages but adds the region twice to regionsToMonitor.
     */
    private HashMap<String, String> enterMessages = new HashMap<>();
    private HashMap<String, String> exitMessages = new HashMap<>();
    /**
     * Incremented after each use, so every posted notification gets its own id and none replaces
     * another.
     */
    private int notificationID = 0;
    /**
     * An empty value means no user is logged in.
     */
    private String Access_Token = "";

    public BeaconNotificationsManager(Context context) {
        this.context = context;
        getPrefData();
        beaconManager = new BeaconManager(context);
        beaconManager.setMonitoringListener(new BeaconManager.MonitoringListener() {
            @Override
            public void onEnteredRegion(Region region, List<Beacon> list) {
                Log.d(TAG, "onEnteredRegion: " + region.getIdentifier());
                // The message text itself is never shown; it only marks the region as one that
                // triggers a check-in.
                String message = enterMessages.get(region.getIdentifier());
                if (message != null) {
                    // Reads the token again so that a login made after construction is picked up.
                    getPrefData();
                    if (!Access_Token.equalsIgnoreCase("")) {
                        // Only the first beacon in the list is reported.
                        checkin(list.get(0).getProximityUUID().toString(), list.get(0).getMajor(), list.get(0).getMinor());
                        Log.d(TAG, "onEnteredRegion: major" + list.get(0).getMajor());
                        Log.d(TAG, "onEnteredRegion: minor" + list.get(0).getMinor());
                    }
                    else {
                        Log.d(TAG, "onEnteredRegion: not logged in");
                    }
                }
            }

            @Override
            public void onExitedRegion(Region region) {
                Log.d(TAG, "onExitedRegion: " + region.getIdentifier());
                String message = exitMessages.get(region.getIdentifier());
                if (message != null) {
                    Log.d(TAG, "onExitedRegion: exit");
                }
            }
        });
    }

    public void getPrefData() {
        Access_Token = Functions.getAccessToken(context);
    }

    public void addNotification(BeaconID beaconID,
                                String enterMessage, String exitMessage) {
        // The region's major and minor are null, so it matches every beacon with this UUID.
        Region region = beaconID.toBeaconRegion();
        enterMessages.put(region.getIdentifier(), enterMessage);
        exitMessages.put(region.getIdentifier(), exitMessage);
        regionsToMonitor.add(region);
    }

    public void startMonitoring() {
        // Monitoring starts only when the service is ready; regions added after that are not
        // monitored by this call.
        beaconManager.connect(new BeaconManager.ServiceReadyCallback() {
            @Override
            public void onServiceReady() {
                for (Region region: regionsToMonitor) {
                    beaconManager.startMonitoring(region);
                }
            }
        });

        beaconManager.setErrorListener(new BeaconManager.ErrorListener() {
            @Override
            public void onError(Integer errorCode) {
                // On any error code, monitoring is restarted for every region.
                for (Region region: regionsToMonitor) {
                    beaconManager.startMonitoring(region);
                }
            }
        });
    }

    private void showNotification(String message) {
        Intent resultIntent = new Intent(context,
                HomePageActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent across all calls.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(context, 0, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(android.R.drawable.ic_dialog_info)
                            .setContentTitle("Beacon Notifications")
                            .setContentText(message)
                            .setDefaults(NotificationCompat.DEFAULT_ALL)
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setContentIntent(resultPendingIntent);

            NotificationManager notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify(notificationID++,
                    builder.build());

    }

    public void checkin(String UUID, int Major, int Minor) {
        Log.d(TAG, "checkin: called api");
        API api = App.retrofit.create(API.class);
        // Sends the token held at this moment, which may be empty if called directly.
        Call<Meta> getCheckInCallBack = api.checkIn(UUID, Access_Token, Major, Minor);
        // Both callbacks are empty, so the outcome of the check-in changes nothing here.
        getCheckInCallBack.enqueue(new Callback<Meta>() {
            @Override
            public void onResponse(Call<Meta> call, Response<Meta> response) {

            }

            @Override
            public void onFailure(Call<Meta> call, Throwable t) {

            }
        });
    }
}
