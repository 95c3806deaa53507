// Stand-in for Google Play services' location request (not available here).
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    long interval;

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /**
     * Ignored here; the real request keeps the fastest interval.
     */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /**
     * Ignored here; the real request keeps the priority.
     */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
