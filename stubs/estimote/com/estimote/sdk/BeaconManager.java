package com.estimote.sdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the Estimote SDK's BeaconManager (not served; a device). Its service is ready as
 * soon as it is connected. There is no Bluetooth radio here: whoever plays the device hands it the
 * beacons in range through {@link #beaconsInRange}, and every manager monitoring a region that
 * holds one of them hears onEnteredRegion once, and onExitedRegion when none is left in range.
 */
public class BeaconManager {

    public interface MonitoringListener {
        void onEnteredRegion(Region region, List<Beacon> list);

        void onExitedRegion(Region region);
    }

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    public interface ErrorListener {
        void onError(Integer errorCode);
    }

    private static final List<BeaconManager> managers = new CopyOnWriteArrayList<>();

    private MonitoringListener monitoringListener;
    private final List<Region> monitored = new CopyOnWriteArrayList<>();
    private final List<Region> inside = new CopyOnWriteArrayList<>();

    public BeaconManager(Context context) {
    }

    public void setMonitoringListener(MonitoringListener listener) {
        this.monitoringListener = listener;
    }

    public void setErrorListener(ErrorListener listener) {
    }

    public void connect(ServiceReadyCallback callback) {
        managers.add(this);
        callback.onServiceReady();
    }

    public void startMonitoring(Region region) {
        monitored.add(region);
    }

    /** The device's side: the beacons now in range. */
    public static void beaconsInRange(Beacon... beacons) {
        for (BeaconManager manager : managers) {
            manager.scan(beacons);
        }
    }

    private void scan(Beacon[] beacons) {
        for (Region region : monitored) {
            List<Beacon> seen = new ArrayList<>();
            for (Beacon beacon : beacons) {
                if (region.contains(beacon)) {
                    seen.add(beacon);
                }
            }
            if (!seen.isEmpty() && !inside.contains(region)) {
                inside.add(region);
                if (monitoringListener != null) {
                    monitoringListener.onEnteredRegion(region, Collections.unmodifiableList(seen));
                }
            } else if (seen.isEmpty() && inside.remove(region) && monitoringListener != null) {
                monitoringListener.onExitedRegion(region);
            }
        }
    }
}
