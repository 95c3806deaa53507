// Stand-in for Google Play services' fused location API (not available here): registers with the
// platform's GPS provider and forwards each location to the listener.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, PlatformListener> listeners = new HashMap<LocationListener, PlatformListener>();

    private static LocationManager manager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request, LocationListener listener) {
        PlatformListener forward = new PlatformListener(listener);
        listeners.put(listener, forward);
        // Only the request's interval is used here; the priority, fastest interval and smallest
        // displacement that Play services honors are ignored.
        manager(client).requestLocationUpdates(LocationManager.GPS_PROVIDER, request.interval, 0f, forward, Looper.getMainLooper());
        return new PendingResult<Status>(new Status(CommonStatusCodes.SUCCESS, null));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        PlatformListener forward = listeners.remove(listener);
        if (forward != null)
            manager(client).removeUpdates(forward);
        return new PendingResult<Status>(new Status(CommonStatusCodes.SUCCESS, null));
    }
}
