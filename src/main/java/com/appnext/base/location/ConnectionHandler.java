/*
 * Receives a Google API client's connection events for one LocationTracker and passes each one to
 * it. A successful connection goes on to the location settings check. A failure or a suspension
 * stops updates and reports an error message to the tracker's observer.
 */
package com.appnext.base.location;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.appnext.base.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

class ConnectionHandler implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    final LocationTracker outer;

    ConnectionHandler(LocationTracker outer) {
        this.outer = outer;
    }

    @Override
    @SuppressLint("all")
    public void onConnected(Bundle bundle) {
        // Locking the tracker orders this callback with init and stop, which lock the same object,
        // so a stop cannot run in the middle of the settings check.
        synchronized (outer) {
            outer.checkLocationSettings();
        }
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Logger.log("Connection failed: ConnectionResult.getErrorCode() = " +
                connectionResult.getErrorCode());
        synchronized (outer) {
            outer.stopLocationUpdates();
            outer.notifyError(connectionResult.getErrorMessage());
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
        synchronized (outer) {
            outer.stopLocationUpdates();
            outer.notifyError("Connection suspended");
        }
    }
}
