// Stand-in for Google Mobile Ads' interstitial (not available here): its loads find no ad, so it never shows;
// like the service's, it refuses a load before its ad unit is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private AdListener listener;
	private String adUnitId;

	public InterstitialAd(Context context) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		if(adUnitId == null) throw new IllegalStateException("The ad unit ID must be set on InterstitialAd before loadAd is called.");
		new Handler(Looper.getMainLooper()).post(new NoFill(listener));
	}

	public void show() {
	}
}
