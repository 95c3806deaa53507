/*
 * Robolectric tests of the ad flow on the main screen. Each test starts the app afresh through
 * Screens.startApp. The tests drive back presses, exit dialog buttons, Appnext and uninstall
 * callbacks by hand, then check AdsManager fields, started intents and whether the activity is
 * finishing.
 */
package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {

	/**
	 * Fails the calling test unless the latest alert dialog carries the exit message.
	 */
	static AlertDialog exitDialog(MainActivity main) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.exit_message), shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksBeforeLeavingTheApp() {
		MainActivity main = Screens.startApp();
		main.onBackPressed();
		// The negative button leaves the activity running; the positive one below finishes it.
		exitDialog(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		exitDialog(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void backShowsThePendingAppnextAdFirstAndAsksWhenItCloses() {
		MainActivity main = Screens.startApp();
		// Appnext has an interstitial ready
		new AppnextLoadedListener(main.adManager).adLoaded("banner");
		main.onBackPressed();
		// No dialog appears while the Appnext ad is pending; the exit dialog comes only after the
		// close callback.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		new AdClosedListener(main.adManager).onAdClosed();
		exitDialog(main);
	}

	@Test
	public void adsFallBackWhenTheirNetworksHaveNone() {
		MainActivity main = Screens.startApp();
		AdsManager ads = main.adManager;
		// MobFox had no banner: AdMob's took its place and was retried once
		ViewGroup container = (ViewGroup) main.findViewById(R.id.adcontent);
		// loadAdMobBanner clears the container before adding its view, so the MobFox banner is
		// gone and exactly one child remains.
		assertEquals(1, container.getChildCount());
		assertTrue(container.getChildAt(0) instanceof AdView);
		assertEquals(2, ads.loadAttempts);
		// Chartboost had no interstitial: AdMob's is asked for, to show once loaded
		assertTrue(ads.adMobInterstitial != null && ads.showAdMobWhenLoaded);
		// Appnext's "No Ads" changes nothing
		assertFalse(ads.appnextPending);
		// Neither adMobLoaded nor the Chartboost flag is set, so no interstitial counts as loaded.
		assertFalse(ads.isInterstitialLoaded());
	}

	@Test
	public void uninstallPromptAnswerEndsTheApp() {
		MainActivity main = Screens.startApp();
		new UninstallListener(main, main.adController).onConfirm(true);
		Intent delete = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DELETE, delete.getAction());
		// The uninstall intent names this app's own package URI.
		assertEquals("package:com.garlerix.snowfallwinterphotoframes", delete.getDataString());
		assertTrue(main.isFinishing());
		// A second, fresh activity keeps the first one's started intents out of the next check.
		MainActivity other = Screens.startApp();
		new UninstallListener(other, other.adController).onConfirm(false);
		assertNull(shadowOf(other).getNextStartedActivity());
		assertTrue(other.isFinishing());
	}
}
