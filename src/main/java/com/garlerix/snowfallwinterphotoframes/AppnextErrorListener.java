/*
 * Appnext error callback that logs the SDK's error text under the appnext tag and changes no
 * AdsManager state.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdError;

class AppnextErrorListener implements OnAdError {
	final AdsManager owner;
	AppnextErrorListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void adError(String error) {
		Log.v("appnext", "error:" + error);
	}
}
