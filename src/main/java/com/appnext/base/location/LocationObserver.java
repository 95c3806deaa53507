package com.appnext.base.location;

import android.location.Location;

/**
 * Told where the device is, or why it can't be told.
 */
public interface LocationObserver {
    /**
     * Called with a fix; the tests expect at most one call for each tracker.
     */
    void onLocation(Location location);

    /**
     * The reason is readable text, such as a missing permission or GPS being off.
     */
    void onError(String error);
}
