// Stand-in for Google Play services' pending result (not available here): its result is known at once
// and handed to the callback when one is set.
package com.google.android.gms.common.api;

public class PendingResult<R> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    /**
     * Calls back at once on the calling thread; Play services delivers the result on the main
     * thread.
     */
    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
