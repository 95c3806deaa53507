/*
 * Appnext load callback that logs the cache event and sets appnextPending on its AdsManager; the
 * bannerId argument is not read.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdLoaded;

class AppnextLoadedListener implements OnAdLoaded  {
	final AdsManager owner;
	AppnextLoadedListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void adLoaded(String bannerId) {
		Log.v("ADS","appnext on ad cached");
		owner.appnextPending = true;
	}
}
