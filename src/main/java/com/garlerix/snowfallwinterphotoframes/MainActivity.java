/*
 * Main screen. On creation it wires the camera, about and rate buttons, copies the overlay archive
 * out of the assets, reads the last news id, starts the news feed load, schedules a daily reminder
 * and starts the ads, creating its AdsManager last. The camera screen opens only when the
 * permission result for request code 0 grants it. Back presses and lifecycle calls go to the
 * AdsManager; the screen and the manager share its exitPending and appnextPending flags, which
 * decide between a waiting Appnext ad and the exit dialog.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ads.AdController;
import com.garlerix.applist.NewsFeedLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends Activity {

	// first part of the overlay archive's password
	static final String dbKey = "snowfall";
	// id of the last news item shown
	String lastNewsNo = null;
	AdsManager adManager = null;
	AdController adController = null;

	// strips the given character from both ends of the text
	String trimChar(String text, char c) {
		// Example: trimChar("--ab--", '-') moves start to 2 and end to 4 and returns "ab". Text
		// made only of c leaves start equal to end and returns the empty string, because the end >
		// start test keeps the two scans from crossing.
		int start = 0;
		int end = text.length();
		while(start < end && text.charAt(start) == c) start++;
		while(end > start && text.charAt(end - 1) == c) end--;
		return text.substring(start, end);
	}

	// copies the overlay archive where the camera and the editor read it
	private void copyArchive() {
		File archive = new File(getExternalCacheDir(), "cache.db");
		// An archive that already exists is not copied again, so the asset is written out on the
		// first start, or again after a failed copy deleted it.
		if(archive.exists()) return;
		try(InputStream in = getAssets().open("cache.db"); FileOutputStream out = new FileOutputStream(archive)) {
			byte[] buffer = new byte[8192];
			int count;
			// read returns -1 at the end of the asset, and each write covers only the count bytes
			// that read filled.
			while((count = in.read(buffer)) > 0) {
				out.write(buffer, 0, count);
			}
		} catch(IOException e) {
			e.printStackTrace();
			// a part of the archive would pass for the whole on the next start
			archive.delete();
		}
	}

	// daily reminder notification
	private void scheduleNotification() {
		// Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every creation,
		// so each onCreate replaces the earlier repeating alarm instead of adding another.
		PendingIntent pending = PendingIntent.getService(this, 0, new Intent(this, ShowNotification.class), PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
		// RTC fires by wall-clock time without waking the device. The first reminder comes one day
		// after this call, and later ones follow every day.
		alarmManager.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, pending);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.cameraButt).setOnClickListener(new CameraPermissionListener(this));
		findViewById(R.id.aboutButt).setOnClickListener(new AboutClickListener(this));
		findViewById(R.id.rateButt).setOnClickListener(new RateClickListener(this));
		copyArchive();
		// news check
		lastNewsNo = PreferenceManager.getDefaultSharedPreferences(this).getString("LastSuitCamNewsNo", null);
		// lastNewsNo is read before the loader and its listener are created; it is null when the
		// preference was never written.
		new NewsFeedLoader(this, new NewsCheckListener(this), Prefs.getNewsFeedUrl(this)).loadFeed();
		scheduleNotification();
		adController = new AdController(this, getPackageName());
		adController.setConfirmListener(new UninstallListener(this, adController));
		adManager = new AdsManager(this, findViewById(R.id.adcontent));
		adManager.reloadAds();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Only request code 0 is handled. An empty grantResults counts as a denial and shows the
		// dialog.
		if(requestCode != 0) return;
		if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			startActivity(new Intent(this, CameraPreview.class));
		} else {
			new AlertDialog.Builder(this)
				.setMessage(R.string.camera_permission_needed)
				.setPositiveButton(R.string.ok, null)
				.setNegativeButton(R.string.cancel, new NegativeDialogListener(this))
				.show();
		}
	}

	@Override
	public void onBackPressed() {
		// show the pending Appnext ad first; its close shows the exit dialog
		adManager.exitPending = true;
		if(adManager.appnextPending) {
			adManager.appnextInterstitial.showAd();
		} else {
			adManager.showExitDialog(this);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null checks cover a screen whose onCreate never reached the AdsManager creation.
		if(adManager != null) adManager.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		if(adManager != null) adManager.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if(adManager != null) adManager.onResume();
	}
}
