// Stand-in for Appnext's interstitial (not available here): keeps its callbacks, loads no ad and answers "No Ads".
package com.appnext.ads.interstitial;

import android.content.Context;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;
import com.appnext.core.callbacks.OnAdOpened;

public class Interstitial {
	OnAdLoaded loaded;
	OnAdOpened opened;
	OnAdClicked clicked;
	OnAdClosed closed;
	OnAdError error;

	public Interstitial(Context context) {
	}

	public void setOnAdLoadedCallback(OnAdLoaded callback) {
		loaded = callback;
	}

	public void setOnAdOpenedCallback(OnAdOpened callback) {
		opened = callback;
	}

	public void setOnAdClickedCallback(OnAdClicked callback) {
		clicked = callback;
	}

	public void setOnAdClosedCallback(OnAdClosed callback) {
		closed = callback;
	}

	public void setOnAdErrorCallback(OnAdError callback) {
		error = callback;
	}

	public void loadAd() {
		if(error != null) error.adError("No Ads");
	}

	/**
	 * This stub shows nothing here, whereas Appnext's interstitial displays its loaded ad.
	 */
	public void showAd() {
	}
}
