/*
 * Chartboost delegate for an AdsManager that logs interstitial lifecycle events under the DBG tag.
 * A cached interstitial sets the manager's interstitialLoaded flag, and every request and display
 * is allowed. A load failure hands control back to AdsManager.showInterstitial(true).
 */
package com.garlerix.snowfallwinterphotoframes;

import android.util.Log;

import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError.CBImpressionError;

class ChartboostListener extends ChartboostDelegate {
	final AdsManager owner;
	ChartboostListener(AdsManager owner)
	{
		this.owner = owner;
	}
	 @Override
     public void didCacheInterstitial(String location) {
     	
     	Log.d("DBG", "DID CACHE INTERSTITIAL '" + (location == null? "null" : location));
     	// Records in the shared manager flag that an interstitial is now cached.
     	owner.interstitialLoaded = true;
     }
     

     @Override
     public boolean shouldDisplayInterstitial(String location) {
     	Log.d("DBG", "SHOULD DISPLAY INTERSTITIAL '" + (location == null? "null" : location));
         // Returning true lets the SDK show any interstitial without further checks here.
         return true;
     }

     @Override
     public boolean shouldRequestInterstitial(String location) {
     	// Returning true allows every interstitial request, whatever the location.
     	Log.d("DBG", "SHOULD REQUEST INTERSTITIAL '" + (location == null? "null" : location));
         return true;
     }
     
     @Override
     public void didDismissInterstitial(String location) {
     	Log.d("DBG", "DID DISMISS INTERSTITIAL: " + (location == null? "null" : location));
     }
     
     @Override
     public void didDisplayInterstitial(String location) {
     }
     
     @Override
     public void didCloseInterstitial(String location) {
     	Log.d("DBG", "DID CLOSE INTERSTITIAL: " + (location == null? "null" : location));
     }
     
     @Override
     public void didClickInterstitial(String location) {
     }

     @Override
     public void didFailToLoadInterstitial(String location, CBImpressionError error) {
     	Log.d("DBG", "DID FAIL TO LOAD INTERSTITIAL '" + (location == null? "null" : location) + " Error: " + error.name());
     	// After a failed load, the manager is asked to show an interstitial again, with true as
     	// the flag.
     	owner.showInterstitial(true);
     }

}
