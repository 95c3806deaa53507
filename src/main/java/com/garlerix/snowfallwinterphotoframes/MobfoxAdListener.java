/*
 * MobFox banner callbacks for an AdsManager. A successful load shows the container and banner and
 * resets loadAttempts. When no ad is found, a posted MobfoxNoAdRunnable switches the manager to
 * its AdMob banner.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

class MobfoxAdListener implements AdListener {
	final AdsManager owner;
	MobfoxAdListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void adClicked() {

	}

	public void adClosed(Ad ad, boolean completed) {

	}

	public void adLoadSucceeded(Ad ad) {
		try {
			if ( owner.adContainer != null ) {
				owner.adContainer.setVisibility(View.VISIBLE);
			}
			if ( owner.mobFoxBanner != null ) {
				owner.mobFoxBanner.setVisibility(View.VISIBLE);
			}
			owner.loadAttempts =  0;
		} catch (Exception e) {
			if ( owner.mobFoxBanner != null ) {
				owner.mobFoxBanner.loadNextAd();
			}
		}

	}

	public void adShown(Ad ad, boolean shown) {
	}

	public void noAdFound() {
		try {
			// new Handler() needs a Looper on the calling thread; without one, the catch branch
			// only logs.
			new Handler().post(new MobfoxNoAdRunnable(this));
		} catch ( Exception e ) {
			Log.d("Ads", "NO MOBFOX AD FOUND");
		}
	}
}
