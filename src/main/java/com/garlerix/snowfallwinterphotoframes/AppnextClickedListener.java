/*
 * Appnext click callback kept with its AdsManager; each click only logs a verbose line under the
 * ADS tag.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdClicked;

class AppnextClickedListener implements OnAdClicked  {
	final AdsManager owner;
	AppnextClickedListener(AdsManager owner)
	{
		this.owner = owner;
	}
	@Override
	public void adClicked() {
		Log.v("ADS","appnext popup clicked");
	}
}
