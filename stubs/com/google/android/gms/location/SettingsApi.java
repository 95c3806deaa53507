// Stand-in for Google Play services' settings check (not available here): the settings are satisfied
// when the platform's GPS provider is enabled.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

public class SettingsApi {

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client, LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        Status status;
        if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER))
            status = new Status(CommonStatusCodes.SUCCESS, null);
        else
            status = new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are not satisfied: GPS is off");
        return new PendingResult<LocationSettingsResult>(new LocationSettingsResult(status));
    }
}
