/*
 * Finishes a tracker teardown once removal of location updates completes. Under the tracker's
 * lock, it disconnects the client and clears the tracker's client, handler and listener fields.
 */
package com.appnext.base.location;

import android.support.annotation.NonNull;

import com.appnext.base.Logger;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class UpdatesStopCallback implements ResultCallback<Status> {
    final LocationTracker outer;
    // the client whose updates are being removed
    final GoogleApiClient client;

    UpdatesStopCallback(LocationTracker outer) {
        this.outer = outer;
        client = outer.apiClient;
    }

    @Override
    public void onResult(@NonNull Status status) {
        synchronized (outer) {
            try {
                // a newer init's client is not this stop's to end
                if (outer.apiClient != client)
                    return;
                // The fields are cleared whatever the status says, so even a failed removal ends
                // the session.
                if (outer.apiClient != null && outer.apiClient.isConnected())
                    outer.apiClient.disconnect();
                outer.apiClient = null;
                outer.connectionHandler = null;
                // With the listener and client cleared, a later stopLocationUpdates does nothing.
                outer.locationListener = null;
            } catch (Throwable t) {
                Logger.logException(t);
            }
        }
    }
}
