// Stand-in for Google Play services (not available here): passes the platform's locations on.
package com.google.android.gms.location;

import android.location.Location;

class PlatformListener implements android.location.LocationListener {
    final LocationListener listener;

    PlatformListener(LocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLocationChanged(Location location) {
        listener.onLocationChanged(location);
    }
}
