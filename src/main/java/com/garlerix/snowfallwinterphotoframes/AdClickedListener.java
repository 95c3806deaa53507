/*
 * Appnext click callback kept with its AdsManager; each click only writes a verbose log line under
 * the ADS tag.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdClicked;

class AdClickedListener implements OnAdClicked  {
	final AdsManager owner;
	AdClickedListener(AdsManager owner) 
	{
		this.owner = owner;
	}
	@Override
	public void adClicked() {
		Log.v("ADS","appnext popup clicked");
	}
}
