/*
 * Appnext load callback that only logs that an ad was cached; unlike AppnextLoadedListener, it
 * sets no AdsManager state.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdLoaded;

class AppnextAdLoadedListener implements OnAdLoaded  {
	final AdsManager owner;
	AppnextAdLoadedListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void adLoaded(String bannerId) {
		Log.v("ADS","appnext on ad cached");
	}
}
