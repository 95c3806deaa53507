/*
 * Runs a chain of asynchronous Play services calls that produce location updates and reports them,
 * or errors, to one observer. init checks permissions and connects a newly built client, and
 * ConnectionHandler's onConnected then runs checkLocationSettings. handleSettingsStatus calls
 * requestLocationUpdates on success, and the start and stop results go to separate callback
 * objects. Each step checks the stopped flag, so a stop that lands mid-chain ends the chain at its
 * next step instead of starting updates. getLastLocation is a separate static lookup that needs no
 * client.
 */
package com.appnext.base.location;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.appnext.base.Logger;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.util.List;

public class LocationTracker{

    /**
     * Updates are asked for every 1000 ms, and may arrive as often as every 500 ms.
     */
    private static final long INTERVAL_MS = 1000L;
    private static final long FASTEST_INTERVAL_MS = 500L;

    protected static final String TAG = LocationTracker.class.getSimpleName();

    ConnectionHandler connectionHandler;
    GoogleApiClient apiClient;
    private LocationSettingsRequest settingsRequest;
    LocationUpdateListener locationListener;
    private LocationObserver observer;
    /**
     * Set by stop and cleared by init; each asynchronous step reads it and tears down instead of
     * going on.
     */
    private boolean stopped;

    /**
     * Only SUCCESS leads to requesting updates; any other code stops and passes the status message
     * to the observer.
     */
    void handleSettingsStatus(Status status) {
        if (stopped)
            stopLocationUpdates();
        else
            switch (status.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    requestLocationUpdates();
                    break;
                default:
                    stopLocationUpdates();
                    notifyError(status.getStatusMessage());
                    break;
            }
    }

    final void notifyError(String error) {
        if (observer != null)
            observer.onError(error);
    }

    /**
     * A successful start needs nothing more, and a failed one is torn down and reported. If stop
     * came in meanwhile, teardown happens whatever the status is.
     */
    final void handleUpdatesStatus(Status status) {
        if (stopped)
            stopLocationUpdates();
        else if (!status.isSuccess()) {
            stopLocationUpdates();
            notifyError(status.getStatusMessage());
        }
    }

    /**
     * Among enabled providers, keeps the last known fix with the smallest accuracy radius. It
     * returns null without permission, when no provider has a fix, or when any call throws.
     */
    public static Location getLastLocation() {
        Location location = null;
        try {
            if (!hasPermission()) {
                return null;
            }
            LocationManager mLocationManager = (LocationManager) ContextProvider.getContext()
                    .getSystemService(Context.LOCATION_SERVICE);
            List<String> providers = mLocationManager.getProviders(true);
            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider);
                if (l == null)
                    continue;
                // A smaller getAccuracy means a tighter radius, so with fixes of 30 m and then 8 m
                // the 8 m one wins; on a tie the earlier provider's fix stays.
                if (location == null || l.getAccuracy() < location.getAccuracy())
                    location = l;
            }
        } catch (Throwable e) {
            location = null;
        }
        return location;
    }

    private void connect() {
        // Create an instance of GoogleAPIClient.
        if (buildApiClient())
            apiClient.connect();
        else {
            notifyError(TAG + "  Google Api LocationServices not available");
        }
    }

    /**
     * The same settings serve both the settings check and the real update request, so the two
     * agree.
     */
    private static LocationRequest createLocationRequest() {
        LocationRequest request = new LocationRequest();
        // Use a fastest update interval
        request.setInterval(INTERVAL_MS);
        request.setFastestInterval(FASTEST_INTERVAL_MS);
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        return request;
    }

    private void buildSettingsRequest() {
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(createLocationRequest());
        settingsRequest = builder.build();
    }

    final void checkLocationSettings() {
        if (stopped)
            stopLocationUpdates();
        else
            try {
                buildSettingsRequest();
                // This runs from onConnected, and its result comes back later through a
                // SettingsResultCallback bound to this tracker.
                LocationServices.SettingsApi.checkLocationSettings(apiClient, settingsRequest).setResultCallback(new SettingsResultCallback(this));
            } catch (Throwable t) {
                Logger.logException(t);
            }
    }

    @SuppressLint("all")
    private void requestLocationUpdates() {
        if (stopped)
            stopLocationUpdates();
        else
            try {
                // The final argument to {@code requestLocationUpdates()} is a LocationListener
                locationListener = new LocationUpdateListener(this);
                // The listener is kept in a field so that stopLocationUpdates can remove this
                // registration; the start result goes to UpdatesStartCallback.
                LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, createLocationRequest(), locationListener).setResultCallback(new UpdatesStartCallback(this));
            } catch (Throwable t) {
                Logger.logException(t);
            }
    }

    /**
     * Teardown has two phases. With a listener registered, only removal is requested, and
     * UpdatesStopCallback later disconnects and clears the fields. With no listener yet, the
     * client is disconnected and dropped at once. With neither a listener nor a client, nothing
     * happens.
     */
    final void stopLocationUpdates(){
        try {
            if (locationListener != null) {
                // The callback records the current apiClient as it is built, which is how it later
                // tells this client from a newer one.
                LocationServices.FusedLocationApi.removeLocationUpdates(apiClient, locationListener).setResultCallback(new UpdatesStopCallback(this));
            } else if (apiClient != null) {
                apiClient.disconnect();
                apiClient = null;
                connectionHandler = null;
            }
        } catch (Throwable t) {
            Logger.logException(t);
        }
    }

    /**
     * Returns false only when building throws, which connect reports to the observer as location
     * services being unavailable.
     */
    private boolean buildApiClient(){
        try {
            // a client of an earlier init is let go before it is replaced
            if (apiClient != null)
                apiClient.disconnect();
            // One new handler per client serves as both its connection callbacks and its failure
            // listener.
            connectionHandler = new ConnectionHandler(this);
            apiClient = new GoogleApiClient.Builder(ContextProvider.getContext())
                    .addConnectionCallbacks(connectionHandler)
                    .addOnConnectionFailedListener(connectionHandler)
                    .addApi(LocationServices.API)
                    .build();
            return true;
        } catch (Throwable throwable) {
            Logger.logException(throwable);
        }
        return false;
    }

    final void notifyLocation(Location location) {
        if (observer != null)
            observer.onLocation(location);
    }

    /**
     * Either fine or coarse location permission is enough.
     */
    private static boolean hasPermission() {
        return Permissions.isGranted(ContextProvider.getContext(), Manifest.permission.ACCESS_FINE_LOCATION) ||
                Permissions.isGranted(ContextProvider.getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public void setObserver(LocationObserver observer){
        this.observer = observer;
    }

    /**
     * Only sets the flag, and starts removal if a listener exists. A connection or settings check
     * still pending sees the flag at its next step and tears down then.
     */
    public void stop(){
        synchronized (this) {
            stopped = true;
            if (locationListener != null)
                stopLocationUpdates();
        }
    }

    /**
     * Without permission the observer is told and no client is built. Otherwise the flag is
     * cleared before connecting, so an earlier stop does not end this run.
     */
    public void init(){
        synchronized (this) {
            if (!hasPermission()) {
                notifyError("no location permissions");
            } else {
                stopped = false;
                connect();
            }
        }
    }
}
