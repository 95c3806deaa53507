/*
 * AdMob banner callbacks for an AdsManager. A failed load retries once through the manager's
 * buildAdRequest. A successful load resets the shared loadAttempts counter and shows the ad
 * container if there is one.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdmobBannerListener extends AdListener {
	final AdsManager owner;
	AdmobBannerListener(AdsManager owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		try {
            // Retries only while loadAttempts is 0. The counter rises after every failure, so a
            // second failure in a row stops retrying until onAdLoaded sets it back to 0.
            if ( owner.loadAttempts  <  1 ) {
                owner.adMobBanner.loadAd(owner.buildAdRequest(false, false));
            }
            owner.loadAttempts++;
        } catch ( Exception e ) {}
	}

	@Override
	public void onAdLeftApplication() {

	}

	@Override
	public void onAdLoaded() {
		owner.loadAttempts  = 0;
		if ( owner.adContainer != null ) {
			owner.adContainer.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onAdOpened() {

	}
}
