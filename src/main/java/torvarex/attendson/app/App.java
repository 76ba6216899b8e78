package torvarex.attendson.app;

import android.app.Application;
import android.util.Log;

import torvarex.attendson.api.API;
import torvarex.attendson.apiCallBacks.GetAllBeaconCallback;
import torvarex.attendson.apiCallBacks.Ibeacon;
import torvarex.attendson.utilities.BeaconID;
import torvarex.attendson.utilities.BeaconNotificationsManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the one Retrofit that every screen's API calls go through, and turns on
 * beacon check-in once per process.
 */
public class App extends Application {

    /**
     * The back end's base URL. A run or test points it at another server with the system property
     * attendson.base_url.
     */
    public static String baseUrl() {
        return System.getProperty("attendson.base_url", "https://backend.example/admin/");
    }

    public static Retrofit retrofit;

    private boolean beaconNotificationsEnabled = false;

    @Override
    public void onCreate() {
        super.onCreate();
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public boolean isBeaconNotificationsEnabled() {
        return beaconNotificationsEnabled;
    }

    /**
     * Loads the beacons from the back end and monitors each UUID; entering one checks the signed-in
     * user in.
     */
    public void enableBeaconNotifications() {
        beaconNotificationsEnabled = true;
        final BeaconNotificationsManager beaconNotificationsManager = new BeaconNotificationsManager(this);
        API api = retrofit.create(API.class);
        api.getAllBeacon().enqueue(new Callback<GetAllBeaconCallback>() {
            @Override
            public void onResponse(Call<GetAllBeaconCallback> call, Response<GetAllBeaconCallback> response) {
                if (response.code() == 200 && response.body().getMeta().getCode().equalsIgnoreCase("RESP_OKAY")) {
                    for (Ibeacon ibeacon : response.body().getBeaconData().getIbeacons()) {
                        beaconNotificationsManager.addNotification(new BeaconID(ibeacon.getUuid()),
                                "Hello, " + ibeacon.getUuid(), "Goodbye, " + ibeacon.getUuid());
                    }
                    beaconNotificationsManager.startMonitoring();
                }
            }

            @Override
            public void onFailure(Call<GetAllBeaconCallback> call, Throwable t) {
                Log.d("TAG", "getAllBeacon: " + t.getMessage());
            }
        });
    }
}
