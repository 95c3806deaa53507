/*
 * Relays each location fix from Play services to the tracker that created it, calling
 * stopLocationUpdates before notifyLocation.
 */
package com.appnext.base.location;

import android.location.Location;

import com.google.android.gms.location.LocationListener;

class LocationUpdateListener implements LocationListener {

    final LocationTracker outer;

    LocationUpdateListener(LocationTracker outer) {
        this.outer = outer;
    }

    @Override
    public void onLocationChanged(Location location) {
        // Locking the tracker serializes this with the other callbacks that lock it.
        synchronized (outer) {
            outer.stopLocationUpdates();
            outer.notifyLocation(location);
        }
    }
}
