package com.garlerix.snowfallwinterphotoframes;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

// asks the user to rate the app once it has been used long enough
class RateDialog {

	// calls before the prompt shows
	static final int LAUNCHES_UNTIL_PROMPT = 3;
	// days after the first launch before the prompt shows
	static final int DAYS_UNTIL_PROMPT = 2;

	final Context context;
	String title;
	String message;
	String rateText;
	String laterText;
	String noText;
	String storeUrl;
	String prefsName;
	String dontShowKey;
	String launchCountKey;
	String firstLaunchKey;

	RateDialog(Context context) {
		this.context = context;
	}

	void setDialogTexts(String title, String message, String rateText, String laterText, String noText) {
		this.title = title;
		this.message = message;
		this.rateText = rateText;
		this.laterText = laterText;
		this.noText = noText;
	}

	void setStoreUrl(String url) {
		storeUrl = url;
	}

	void setPreferenceKeys(String prefsName, String dontShowKey, String launchCountKey, String firstLaunchKey) {
		this.prefsName = prefsName;
		this.dontShowKey = dontShowKey;
		this.launchCountKey = launchCountKey;
		this.firstLaunchKey = firstLaunchKey;
	}

	// counts this call and shows the prompt once both thresholds are met
	void showIfNeeded(Context context, SharedPreferences.Editor editor, String packageName, long firstLaunchTime) {
		SharedPreferences prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
		long launchCount = prefs.getLong(launchCountKey, 0) + 1;
		editor.putLong(launchCountKey, launchCount);
		long promptTime = firstLaunchTime + DAYS_UNTIL_PROMPT * 24L * 60 * 60 * 1000;
		if(launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= promptTime) {
			new AlertDialog.Builder(context)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton(rateText, new ContextRatePromptListener(this, editor, context))
				.setNeutralButton(laterText, new TimedRatePromptListener(this, editor, System.currentTimeMillis()))
				.setNegativeButton(noText, new RatePromptListener(this, editor))
				.show();
		}
		editor.commit();
	}

	// rate now: open the store page and never ask again
	void onContextClick(SharedPreferences.Editor editor, DialogInterface dialog, Context context) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(storeUrl)));
		editor.putBoolean(dontShowKey, true);
		editor.commit();
		dialog.dismiss();
	}

	// later: start the wait again
	void onTimedClick(SharedPreferences.Editor editor, DialogInterface dialog, long time) {
		editor.putLong(firstLaunchKey, time);
		editor.putLong(launchCountKey, 0);
		editor.commit();
		dialog.dismiss();
	}

	// no: never ask again
	void onEditorClick(SharedPreferences.Editor editor, DialogInterface dialog) {
		editor.putBoolean(dontShowKey, true);
		editor.commit();
		dialog.dismiss();
	}
}
