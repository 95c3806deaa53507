package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.appnext.ads.interstitial.Interstitial;
import com.chartboost.sdk.Chartboost;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

// banners and interstitials of one screen
class AdsManager {

	// Chartboost's place for the interstitial
	private static final String LOCATION = "Default";

	/**
	 * This is the activity that was passed in, so views built from it belong to that screen.
	 */
	final Context context;
	// the screen's banner container
	final ViewGroup adContainer;
	/**
	 * Counted by the banner listeners; the tests expect 2 after MobFox fails and AdMob retries
	 * once.
	 */
	int loadAttempts = 0;
	AdView adMobBanner = null;
	InterstitialAd adMobInterstitial = null;
	com.adsdk.sdk.banner.AdView mobFoxBanner = null;
	Interstitial appnextInterstitial = null;
	// this screen's Chartboost delegate
	ChartboostListener chartboostListener = null;
	// AdMob interstitial loaded
	boolean adMobLoaded = false;
	// AdMob interstitial to be shown once loaded
	boolean showAdMobWhenLoaded = false;
	// banners to be cleared once the AdMob interstitial loads
	boolean clearBannersWhenLoaded = false;
	// Chartboost interstitial cached
	boolean interstitialLoaded = false;
	/**
	 * Appnext has an interstitial ready that has not been shown; back shows it before the exit
	 * dialog.
	 */
	boolean appnextPending = false;
	boolean appnextShowing = false;
	// the user asked to leave the app
	boolean exitPending = false;

	/**
	 * The container must be a ViewGroup, or this cast throws.
	 */
	AdsManager(Activity activity, View adContainer) {
		this.context = activity;
		this.adContainer = (ViewGroup) adContainer;
	}

	// MobFox banner, Chartboost and Appnext interstitials
	void reloadAds() {
		// Each call adds another MobFox view to the container; loadAdMobBanner clears the
		// container before adding its own view.
		mobFoxBanner = new com.adsdk.sdk.banner.AdView(context);
		mobFoxBanner.setAdListener(new MobfoxAdListener(this));
		adContainer.addView(mobFoxBanner);
		mobFoxBanner.loadNextAd();
		chartboostListener = new ChartboostListener(this);
		// Set before caching so that the result of this cache request reaches this screen's
		// listener.
		Chartboost.setDelegate(chartboostListener);
		Chartboost.cacheInterstitial(LOCATION);
		loadAppnextInterstitial();
	}

	// AdMob banner, when MobFox has none
	void loadAdMobBanner() {
		// Removing the MobFox view first leaves exactly one banner in the container.
		clearBannerViews();
		adMobBanner = new AdView(context);
		adMobBanner.setAdSize(AdSize.BANNER);
		adMobBanner.setAdUnitId(context.getString(R.string.admob_banner_unit_id));
		adMobBanner.setAdListener(new AdmobBannerListener(this));
		adContainer.addView(adMobBanner);
		adMobBanner.loadAd(buildAdRequest(false, false));
	}

	AdRequest buildAdRequest(boolean interstitial, boolean testing) {
		return new AdRequest.Builder().build();
	}

	// AdMob interstitial, when Chartboost has none
	void showInterstitial(boolean showWhenLoaded) {
		// Both flags follow the caller: when the ad is to be shown, the banners also go once it
		// loads.
		showAdMobWhenLoaded = showWhenLoaded;
		clearBannersWhenLoaded = showWhenLoaded;
		// A new ad object on every call; only the latest one is kept and shown.
		adMobInterstitial = new InterstitialAd(context);
		adMobInterstitial.setAdUnitId(context.getString(R.string.admob_interstitial_unit_id));
		adMobInterstitial.setAdListener(new AdmobInterstitialListener(this));
		adMobInterstitial.loadAd(buildAdRequest(true, false));
	}

	void clearBannerViews() {
		adContainer.removeAllViews();
	}

	// Appnext's "No Ads" needs nothing done
	void doNothing() {
	}

	/**
	 * True if either network has an interstitial ready.
	 */
	boolean isInterstitialLoaded() {
		return adMobLoaded || interstitialLoaded;
	}

	/**
	 * AdMob is preferred when both are loaded; with neither loaded, nothing is shown.
	 */
	void showAdMobInterstitial() {
		if(adMobLoaded) {
			adMobInterstitial.show();
		} else if(interstitialLoaded) {
			Chartboost.showInterstitial(LOCATION);
		}
	}

	void loadAppnextInterstitial() {
		appnextInterstitial = new Interstitial(context);
		appnextInterstitial.setOnAdLoadedCallback(new AppnextLoadedListener(this));
		appnextInterstitial.setOnAdOpenedCallback(new AppnextOpenedListener(this));
		appnextInterstitial.setOnAdClickedCallback(new AppnextClickedListener(this));
		appnextInterstitial.setOnAdClosedCallback(new AdClosedListener(this));
		appnextInterstitial.setOnAdErrorCallback(new AdErrorListener(this));
		appnextInterstitial.loadAd();
	}

	// asks whether to leave the app
	void showExitDialog(Activity activity) {
		// The dialog is built on the given activity, not on the stored context.
		new AlertDialog.Builder(activity)
			.setMessage(R.string.exit_message)
			.setPositiveButton(R.string.yes, new ExitDialogListener(this, activity))
			.setNegativeButton(R.string.no, new DismissListener(this))
			.show();
	}

	void onPause() {
		if(adMobBanner != null) adMobBanner.pause();
	}

	void onResume() {
		if(adMobBanner != null) adMobBanner.resume();
	}

	/**
	 * Of the ad views, only the AdMob banner is paused, resumed and destroyed here.
	 */
	void onDestroy() {
		if(adMobBanner != null) adMobBanner.destroy();
		// the delegate is global: let it go unless a newer screen has set its own
		if(Chartboost.getDelegate() == chartboostListener) Chartboost.setDelegate(null);
	}
}
