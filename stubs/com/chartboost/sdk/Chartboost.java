// Stand-in for the Chartboost SDK (not available here): caches no interstitial and says so to its delegate.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError.CBImpressionError;

public class Chartboost {
	private static ChartboostDelegate delegate;

	public static void setDelegate(ChartboostDelegate d) {
		delegate = d;
	}

	public static ChartboostDelegate getDelegate() {
		return delegate;
	}

	public static void cacheInterstitial(String location) {
		if(delegate != null) delegate.didFailToLoadInterstitial(location, CBImpressionError.NO_AD_FOUND);
	}

	public static void showInterstitial(String location) {
	}
}
