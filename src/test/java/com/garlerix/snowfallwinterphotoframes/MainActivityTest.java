/*
 * Checks MainActivity's start and buttons, the daily reminder service and the camera permission
 * flow. Robolectric shadows read the started intents, scheduled alarms, posted notifications and
 * shown dialogs. Most tests start through Screens.startApp, which turns the network off so no news
 * item is shown. Each getNextStartedActivity call takes the next intent off a queue, so started
 * screens are read in the order they began.
 */
package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void startShowsButtonsCopiesArchiveAndSchedulesReminder() throws Exception {
		MainActivity main = Screens.startApp();
		assertTrue(main.findViewById(R.id.cameraButt).isShown());
		assertTrue(main.findViewById(R.id.aboutButt).isShown());
		assertTrue(main.findViewById(R.id.rateButt).isShown());
		File archive = new File(main.getExternalCacheDir(), "cache.db");
		// The copy in the external cache must have the same byte length as the cache.db asset.
		assertEquals(new File("src/main/assets/cache.db").length(), archive.length());
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The reminder repeats every AlarmManager.INTERVAL_DAY, and its PendingIntent starts
		// ShowNotification.
		assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
		Intent service = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(ShowNotification.class.getName(), service.getComponent().getClassName());
	}

	@Test
	public void reminderPostsAMessageOfTheUsersLanguage() {
		Context app = RuntimeEnvironment.getApplication();
		NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating the service posts notification 100 directly, with no alarm firing.
		Robolectric.buildService(ShowNotification.class).create();
		Notification english = shadowOf(manager).getNotification(100);
		assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.noti_EN)).contains(shadowOf(english).getContentText().toString()));
		// After the switch to Thai for Thailand, the second notification takes the same id 100, so
		// getNotification returns the new one.
		RuntimeEnvironment.setQualifiers("th-rTH");
		Robolectric.buildService(ShowNotification.class).create();
		Notification thai = shadowOf(manager).getNotification(100);
		// The resources are read again after setQualifiers, so the array comes from the Thai
		// configuration.
		String[] messages = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.noti_TH);
		assertTrue(Arrays.asList(messages).contains(shadowOf(thai).getContentText().toString()));
	}

	@Test
	public void cameraButtonOpensCameraWhenAllowed() {
		// With the permission granted beforehand, the click opens CameraPreview at once.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		MainActivity main = Screens.startApp();
		main.findViewById(R.id.cameraButt).performClick();
		assertEquals(CameraPreview.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void cameraButtonAsksForPermissionAndExplainsRefusal() {
		MainActivity main = Screens.startApp();
		main.findViewById(R.id.cameraButt).performClick();
		// Without the grant, Robolectric records the request as a started
		// ACTION_REQUEST_PERMISSIONS intent with request code 0.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
		assertEquals(0, shadowOf(main).getLastRequestedPermission().requestCode);
		assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
		// The result is delivered by hand. A denial for request code 0 shows the
		// camera_permission_needed message.
		main.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_DENIED});
		AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(main.getString(R.string.camera_permission_needed), shadowOf(refusal).getMessage().toString());
		// once refused, the next tap explains first and its OK asks again
		shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
		main.findViewById(R.id.cameraButt).performClick();
		AlertDialog explanation = ShadowAlertDialog.getLatestAlertDialog();
		// A new dialog object, not the refusal, shows the same message before any new request is
		// made.
		assertNotSame(refusal, explanation);
		assertEquals(main.getString(R.string.camera_permission_needed), shadowOf(explanation).getMessage().toString());
		// The last request is held so the check below can show that the OK click adds a new one.
		Object asked = shadowOf(main).getLastRequestedPermission();
		explanation.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper lets the posted click work finish before the new request is
		// looked for.
		Screens.idle();
		assertNotSame(asked, shadowOf(main).getLastRequestedPermission());
		// A grant for request code 0 goes on to CameraPreview.
		main.onRequestPermissionsResult(0, new String[] {Manifest.permission.CAMERA}, new int[] {PackageManager.PERMISSION_GRANTED});
		assertEquals(CameraPreview.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutDialogOpensItsLinksAndTheCredits() {
		MainActivity main = Screens.startApp();
		main.findViewById(R.id.aboutButt).performClick();
		Dialog about = ShadowDialog.getLatestDialog();
		assertTrue(about instanceof AboutDialog);
		// Each link in the about dialog starts a VIEW intent, and the intents are read in click
		// order.
		about.findViewById(R.id.abtVoteTxt).performClick();
		assertEquals("https://market.android.com/details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
		about.findViewById(R.id.fb_like).performClick();
		Intent facebook = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertTrue(facebook.getDataString().startsWith("https://www.facebook.com/"));
		about.findViewById(R.id.abtOpnSrcButt).performClick();
		Dialog credits = ShadowDialog.getLatestDialog();
		assertTrue(credits instanceof OpenSourceCreditDialog);
		assertTrue(credits.isShowing());
		// Opening the credits closes the about dialog.
		assertFalse(about.isShowing());
		// The first child of the credits' content view is a TextView that gives the library and
		// its license on two lines.
		TextView text = (TextView) ((ViewGroup) credits.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("zip4j\nApache License 2.0", text.getText().toString());
	}

	@Test
	public void rateButtonOpensTheStorePage() {
		MainActivity main = Screens.startApp();
		main.findViewById(R.id.rateButt).performClick();
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store address is built from the package name.
		assertEquals("https://market.android.com/details?id=com.garlerix.snowfallwinterphotoframes", store.getDataString());
	}
}
