package com.google.android.gms.maps.model;

/**
 * Stand-in for play-services-maps' LatLng (the served 17.0.0 is built on androidx and does not
 * link beside the support library): a latitude and longitude in degrees.
 */
public final class LatLng {

    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
