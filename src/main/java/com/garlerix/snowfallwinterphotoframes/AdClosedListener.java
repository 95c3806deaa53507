/*
 * Reacts to an Appnext ad closing by clearing the showing flag and showing any deferred exit
 * dialog. It then loads the next interstitial.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.util.Log;

import com.appnext.core.callbacks.OnAdClosed;

class AdClosedListener implements OnAdClosed {
	final AdsManager owner;
	AdClosedListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void onAdClosed() {
		Log.v("ADS","appnext popup closed");
		owner.appnextShowing = false;
		if( owner.exitPending ) {
			owner.showExitDialog((Activity)owner.context);
		}
		owner.loadAppnextInterstitial();
	}
}
