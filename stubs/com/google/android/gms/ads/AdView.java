// Stand-in for Google Mobile Ads' banner view (not available here): an empty view whose loads find no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(new NoFill(listener));
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
