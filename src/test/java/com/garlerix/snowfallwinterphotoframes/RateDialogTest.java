/*
 * Tests the rate prompt that EditPhoto.showRatePrompt shows. The prompt depends on three values in
 * the preferences named after the package: launch_count, first_launch_time and flag_dont_show.
 * dueForPrompt sets them so that the next call reaches both RateDialog thresholds. Each test then
 * checks what one button writes back and whether a later call shows the prompt again.
 */
package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
	/**
	 * One day in milliseconds, 86,400,000, kept as a long so the products with day counts don't
	 * overflow int.
	 */
	static final long DAY = 24L * 60 * 60 * 1000;

	static SharedPreferences prefs() {
		// Mode 0 is Context.MODE_PRIVATE.
		return RuntimeEnvironment.getApplication().getSharedPreferences("com.garlerix.snowfallwinterphotoframes", 0);
	}

	// the next call meets both thresholds of the prompt
	static void dueForPrompt() {
		// The count is one below LAUNCHES_UNTIL_PROMPT, since the next call adds one. The first
		// launch is set DAYS_UNTIL_PROMPT + 1 days back, so the day threshold is passed by a full
		// day.
		prefs().edit().putLong("launch_count", RateDialog.LAUNCHES_UNTIL_PROMPT - 1)
				.putLong("first_launch_time", System.currentTimeMillis() - (RateDialog.DAYS_UNTIL_PROMPT + 1) * DAY).commit();
	}

	static EditPhoto editorDueForPrompt() throws Exception {
		dueForPrompt();
		EditPhoto editor = Screens.openEditor(Screens.photo(8, 8));
		// This one call raises the count to the threshold and shows the prompt.
		editor.showRatePrompt();
		return editor;
	}

	@Test
	public void belowTheThresholdsOnlyCounts() throws Exception {
		EditPhoto editor = Screens.openEditor(Screens.photo(8, 8));
		editor.showRatePrompt();
		// With nothing stored, the first call starts the count at 1 and records now as the first
		// launch.
		assertEquals(1, prefs().getLong("launch_count", 0));
		assertTrue(System.currentTimeMillis() - prefs().getLong("first_launch_time", 0) < DAY);
		for(int i = 1; i < RateDialog.LAUNCHES_UNTIL_PROMPT; i++) editor.showRatePrompt();
		// enough calls, but too soon after the first
		assertEquals(RateDialog.LAUNCHES_UNTIL_PROMPT, prefs().getLong("launch_count", 0));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void rateNowOpensTheStoreAndNeverAsksAgain() throws Exception {
		EditPhoto editor = editorDueForPrompt();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Us!", shadowOf(prompt).getTitle().toString());
		assertEquals("Thanks for using our app. Please rate this app to keep us making new free app!", shadowOf(prompt).getMessage().toString());
		assertEquals("Later", prompt.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("No", prompt.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals("RATE NOW", prompt.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		Intent store = shadowOf(editor).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.garlerix.snowfallwinterphotoframes", store.getDataString());
		assertTrue(prefs().getBoolean("flag_dont_show", false));
		assertFalse(prompt.isShowing());
		editor.showRatePrompt();
		// getShownDialogs still holds only the first prompt, so the call after RATE NOW showed
		// nothing.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void laterStartsTheWaitAgain() throws Exception {
		EditPhoto editor = editorDueForPrompt();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		Screens.idle();
		// Later resets the count to 0 and the first launch to now, so both thresholds must be met
		// again.
		assertEquals(0, prefs().getLong("launch_count", -1));
		assertTrue(System.currentTimeMillis() - prefs().getLong("first_launch_time", 0) < DAY);
		assertFalse(prefs().getBoolean("flag_dont_show", false));
		editor.showRatePrompt();
		// Right after Later, the next call shows nothing.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void noNeverAsksAgain() throws Exception {
		EditPhoto editor = editorDueForPrompt();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		Screens.idle();
		assertTrue(prefs().getBoolean("flag_dont_show", false));
		assertFalse(prompt.isShowing());
		// No starts no activity.
		assertNull(shadowOf(editor).getNextStartedActivity());
	}
}
