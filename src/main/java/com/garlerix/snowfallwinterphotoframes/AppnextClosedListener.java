/*
 * On an Appnext ad closing, clears appnextShowing and shows the exit dialog if exitPending is set.
 * Unlike AdClosedListener, it does not reload an interstitial.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.util.Log;

import com.appnext.core.callbacks.OnAdClosed;

class AppnextClosedListener implements OnAdClosed {
	final AdsManager owner;
	AppnextClosedListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void onAdClosed() {
		Log.v("ADS","appnext popup closed");
		owner.appnextShowing = false;
		if( owner.exitPending ) {
			owner.showExitDialog((Activity)owner.context);
		}
	}
}
