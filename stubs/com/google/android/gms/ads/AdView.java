// Stand-in for Google Mobile Ads' banner view (not available here): an empty view whose loads find no ad;
// like the service's, it refuses a load before its ad size and ad unit are set.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;
	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void loadAd(AdRequest request) {
		if(adSize == null || adUnitId == null) throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		new Handler(Looper.getMainLooper()).post(new NoFill(listener));
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
