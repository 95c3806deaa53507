/*
 * Forwards the Status returned for a request to start location updates to the tracker's
 * handleUpdatesStatus.
 */
package com.appnext.base.location;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class UpdatesStartCallback implements ResultCallback<Status> {
    final LocationTracker outer;

    UpdatesStartCallback(LocationTracker outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(@NonNull Status status) {
        // Runs under the tracker's lock, like the settings and fix callbacks.
        synchronized (outer) {
            outer.handleUpdatesStatus(status);
        }
    }
}
