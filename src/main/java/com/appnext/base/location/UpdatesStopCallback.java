package com.appnext.base.location;

import android.support.annotation.NonNull;

import com.appnext.base.Logger;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

class UpdatesStopCallback implements ResultCallback<Status> {
    final LocationTracker outer;

    UpdatesStopCallback(LocationTracker outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(@NonNull Status status) {
        synchronized (outer) {
            try {
                if (outer.apiClient != null && outer.apiClient.isConnected())
                    outer.apiClient.disconnect();
                outer.apiClient = null;
                outer.connectionHandler = null;
                outer.locationListener = null;
            } catch (Throwable t) {
                Logger.logException(t);
            }
        }
    }
}
