/*
 * Logs Appnext ad errors and passes only the exact "No Ads" error on to the owner's doNothing
 * hook.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.appnext.core.callbacks.OnAdError;

class AdErrorListener implements OnAdError {
	final AdsManager owner;
	AdErrorListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void adError(String error) {
		Log.v("appnext", "error:" + error);
		if("No Ads".equals(error))
		{
			owner.doNothing();
		}

	}
}
