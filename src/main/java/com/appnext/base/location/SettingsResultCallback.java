/*
 * Passes the outcome of a location-settings check to the tracker's handleSettingsStatus, keeping
 * only the Status from the result.
 */
package com.appnext.base.location;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.LocationSettingsResult;

class SettingsResultCallback implements ResultCallback<LocationSettingsResult> {
    final LocationTracker outer;

    SettingsResultCallback(LocationTracker outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        // Uses the same lock as the other tracker callbacks, so these handlers run one at a time.
        synchronized (outer) {
            outer.handleSettingsStatus(locationSettingsResult.getStatus());
        }
    }
}
