/*
 * Sets the owner's appnextShowing flag when an Appnext ad opens; the closed listeners reset it to
 * false.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdOpened;

class AppnextAdOpenedListener implements OnAdOpened  {
	final AdsManager owner;
	AppnextAdOpenedListener(AdsManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void adOpened() {
		Log.v("ADS","appnext popup opened");
		owner.appnextShowing = true;
	}
}
