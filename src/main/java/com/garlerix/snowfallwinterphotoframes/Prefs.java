package com.garlerix.snowfallwinterphotoframes;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

// the app's settings, kept in the default SharedPreferences
final class Prefs {

	private static SharedPreferences prefs(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	// folder on external storage that photos are saved in, when set
	static boolean isCustomFolderSet(Context context) {
		return getCustomFolder(context).length() > 0;
	}

	static String getCustomFolder(Context context) {
		return prefs(context).getString("custom_folder", "");
	}

	static boolean isAdsEnabled(Context context) {
		return prefs(context).getBoolean("ads_enabled", true);
	}

	static boolean isRatePromptEnabled(Context context) {
		return prefs(context).getBoolean("rate_prompt_enabled", true);
	}

	// address of the news feed; null keeps the loader's own
	static String getNewsFeedUrl(Context context) {
		return prefs(context).getString("news_feed_url", null);
	}
}
