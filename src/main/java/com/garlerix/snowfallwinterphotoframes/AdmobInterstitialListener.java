/*
 * Handles AdMob interstitial callbacks. Only load failure and load success do anything, and a
 * successful load updates the AdsManager flags.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdmobInterstitialListener extends AdListener {
	final AdsManager owner;
	AdmobInterstitialListener(AdsManager owner)
	{
		this.owner = owner;
	}
	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		 Log.d("DBG","Failed Inter ad");

	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdLoaded() {
		 Log.d("DBG","Received Inter ad"); 
		 // Set before the show decision, so the flag is true whether the ad is shown now or kept
		 // cached.
		 owner.adMobLoaded = true;
		 if ( owner.showAdMobWhenLoaded ) {
			owner.adMobInterstitial.show();
		 } else {
			Log.d("DBG","Admob Inter ad cached!");
		 }
		 if ( owner.clearBannersWhenLoaded ) {
			owner.clearBannerViews();
		 }
		 

	}

	@Override
	public void onAdOpened() {

	}
}
