/*
 * Robolectric tests of the camera screen, run with native graphics so that JPEGs are really
 * decoded and pixels can be checked. openCamera reaches CameraPreview through the main screen's
 * camera button and with the camera permission granted. It then drives the surface callbacks and
 * one preview frame by hand, and the tests expect the controls to be bound only after that frame.
 * The tests then click the overlay, frame, flash, white-balance, switch and shutter controls and
 * check the camera parameters, icons and overlay widths. They also call jpegCallback directly and
 * follow the started intents to the saved file, the PicPreview screen and the EditPhoto screen.
 */
package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Environment;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CameraPreviewTest {

	// opens the camera from the main screen with the given cameras and shows the first preview frame
	static CameraPreview openCamera(int... facings) {
		// Each given facing is registered under its index, so camera 0 is the first argument and
		// camera 1 the second.
		for(int i = 0; i < facings.length; i++) {
			Camera.CameraInfo info = new Camera.CameraInfo();
			info.facing = facings[i];
			ShadowCamera.addCameraInfo(i, info);
		}
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
		MainActivity main = Screens.startApp();
		main.findViewById(R.id.cameraButt).performClick();
		CameraPreview camera = Screens.next(main, CameraPreview.class);
		// a device that supports white balance also names its current mode
		camera.camera.getParameters().set("whitebalance-values", "auto,daylight");
		camera.camera.getParameters().setWhiteBalance("auto");
		// The surface callbacks are called by hand with a 480 by 640 size, and the empty byte
		// array stands for the first preview frame.
		camera.previewSurface.surfaceCreated(camera.previewSurface.holder);
		camera.previewSurface.surfaceChanged(camera.previewSurface.holder, 0, 480, 640);
		shadowOf(camera.camera).invokePreviewCallback(new byte[0]);
		return camera;
	}

	// the width of the picture an ImageView shows
	static int overlayWidth(ImageView view) {
		// The overlays differ in width, so the bitmap width shows which overlay is on screen.
		return ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth();
	}

	static int imageResource(View view) {
		// Returns the drawable resource the view's image was created from, which tells which frame
		// or icon it shows.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstPreviewFrameBindsTheControls() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		// s1.png is 21 pixels wide, s2.png 22, ... s20.png 40
		assertEquals(21, overlayWidth((ImageView) camera.findViewById(R.id.suit_img)));
		assertEquals(R.drawable.frame1, imageResource(camera.findViewById(R.id.short_img)));
		// After the first frame, the shutter's click listener is a FirstControlClickListener.
		assertTrue(shadowOf((View) camera.findViewById(R.id.shutterButt)).getOnClickListener() instanceof FirstControlClickListener);
		assertEquals(R.drawable.flash_auto, imageResource(camera.findViewById(R.id.flashButt)));
		assertEquals(R.drawable.wb_auto, imageResource(camera.findViewById(R.id.wbButt)));
	}

	@Test
	public void overlayButtonsWalkTheArchiveBothWays() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		ImageView overlay = (ImageView) camera.findViewById(R.id.suit_img);
		camera.findViewById(R.id.suitLeftButt).performClick();
		// From s1 (21), the left button moves to s2 (22). Right twice goes back to s1 and then
		// wraps to s20 (40), and left from s20 wraps to s1, so the overlays wrap both ways.
		assertEquals(22, overlayWidth(overlay));
		camera.findViewById(R.id.suitRightButt).performClick();
		camera.findViewById(R.id.suitRightButt).performClick();
		assertEquals(40, overlayWidth(overlay));
		camera.findViewById(R.id.suitLeftButt).performClick();
		assertEquals(21, overlayWidth(overlay));
	}

	@Test
	public void sixteenthOverlayChangeAsksForARating() {
		RateDialogTest.dueForPrompt();
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		// Fifteen overlay changes show no dialog; the sixteenth one shows the rating prompt.
		for(int i = 0; i < 15; i++) camera.findViewById(R.id.suitLeftButt).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		camera.findViewById(R.id.suitRightButt).performClick();
		assertEquals("Rate Us!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void frameButtonsWrapBothWays() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		View frame = camera.findViewById(R.id.short_img);
		camera.findViewById(R.id.shortLeftButt).performClick();
		// From frame1, the left button goes to frame3. Right then steps frame1, frame2, frame3 and
		// back to frame1, so there are three frames that wrap both ways.
		assertEquals(R.drawable.frame3, imageResource(frame));
		camera.findViewById(R.id.shortRightButt).performClick();
		camera.findViewById(R.id.shortRightButt).performClick();
		assertEquals(R.drawable.frame2, imageResource(frame));
		camera.findViewById(R.id.shortRightButt).performClick();
		camera.findViewById(R.id.shortRightButt).performClick();
		assertEquals(R.drawable.frame1, imageResource(frame));
	}

	@Test
	public void flashAndWhiteBalanceButtonsCycleTheSupportedModes() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		View flash = camera.findViewById(R.id.flashButt);
		// Flash cycles from auto to on, then off, then back to auto, and the button icon follows
		// each mode.
		flash.performClick();
		assertEquals("on", camera.camera.getParameters().getFlashMode());
		assertEquals(R.drawable.flash_on, imageResource(flash));
		flash.performClick();
		assertEquals(R.drawable.flash_off, imageResource(flash));
		flash.performClick();
		assertEquals("auto", camera.camera.getParameters().getFlashMode());
		View whiteBalance = camera.findViewById(R.id.wbButt);
		// White balance cycles through only the two values set up in openCamera: from auto to
		// daylight and back to auto.
		whiteBalance.performClick();
		assertEquals("daylight", camera.camera.getParameters().getWhiteBalance());
		assertEquals(R.drawable.wb_sun, imageResource(whiteBalance));
		whiteBalance.performClick();
		assertEquals("auto", camera.camera.getParameters().getWhiteBalance());
	}

	@Test
	public void switchCameraOpensTheOtherOneAndMirrorsTheFrontCamera() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT);
		camera.findViewById(R.id.swtCamButt).performClick();
		// Switching opens camera 1 and restarts the preview on the same surface holder.
		assertEquals(1, ShadowCamera.getLastOpenedCameraId());
		assertEquals(1, camera.currentCameraIndex);
		assertTrue(shadowOf(camera.camera).isPreviewing());
		assertEquals(camera.previewSurface.holder, shadowOf(camera.camera).getPreviewDisplay());
		// The test JPEG has red on its left and blue on its right, as the unmirrored checks show.
		// Blue on the left therefore proves the front camera's picture was flipped.
		camera.jpegCallback.onPictureTaken(Screens.jpeg(40, 30), camera.camera);
		// the front camera's picture is mirrored: blue comes to the left
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(camera).getNextStartedActivity().getStringExtra("img_path"));
		assertTrue(Color.blue(saved.getPixel(2, 15)) > 200);
		assertTrue(Color.red(saved.getPixel(2, 15)) < 50);
	}

	@Test
	public void resumeReopensTheBackCameraUnmirrored() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT);
		camera.findViewById(R.id.swtCamButt).performClick();
		camera.onPause();
		camera.onResume();
		// After the pause and resume, camera 0 is open again, and its picture keeps red on the
		// left.
		assertEquals(0, ShadowCamera.getLastOpenedCameraId());
		camera.jpegCallback.onPictureTaken(Screens.jpeg(40, 30), camera.camera);
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(camera).getNextStartedActivity().getStringExtra("img_path"));
		assertTrue(Color.red(saved.getPixel(2, 15)) > 200);
	}

	@Test
	public void switchCameraWithOneCameraSaysSo() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		camera.findViewById(R.id.swtCamButt).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You got only 1 camera!", shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void shutterFocusesFirstInAutoFocusMode() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		camera.findViewById(R.id.shutterButt).performClick();
		// In autofocus mode, the click only requests focus, and the screen keeps running until the
		// focus callback reports success.
		assertTrue(shadowOf(camera.camera).hasRequestedAutoFocus());
		assertFalse(camera.isFinishing());
		shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		// the picture was taken: its callback ends the screen
		assertTrue(camera.isFinishing());
	}

	@Test
	public void shutterTakesThePictureAtOnceWithoutAutoFocus() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		Camera.Parameters params = camera.camera.getParameters();
		params.setFocusMode("infinity");
		camera.camera.setParameters(params);
		camera.findViewById(R.id.shutterButt).performClick();
		// With focus mode infinity, no focus is requested, and the picture arrives within the
		// click, so the screen is already finishing.
		assertFalse(shadowOf(camera.camera).hasRequestedAutoFocus());
		assertTrue(camera.isFinishing());
	}

	@Test
	public void tapOnThePreviewFocuses() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		long now = SystemClock.uptimeMillis();
		// A touch on the overlay view at 10,10 starts a focus request; autoFocusing stays true
		// until the callback clears it.
		camera.findViewById(R.id.suit_img).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(camera.autoFocusing);
		assertTrue(shadowOf(camera.camera).hasRequestedAutoFocus());
		shadowOf(camera.camera).invokeAutoFocusCallback(true, camera.camera);
		assertFalse(camera.autoFocusing);
	}

	@Test
	public void pictureIsSavedMergedAndPreviewedThenEdited() {
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		camera.jpegCallback.onPictureTaken(Screens.jpeg(64, 48), camera.camera);
		Intent intent = shadowOf(camera).getNextStartedActivity();
		File saved = new File(intent.getStringExtra("img_path"));
		// Without a custom folder, the picture goes to DCIM/Camera. Its name is IMG_, then 8
		// digits, an underscore, 6 digits and .jpg.
		assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera"), saved.getParentFile());
		assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		Bitmap merged = BitmapFactory.decodeFile(saved.getPath());
		// The merged picture keeps the 64 by 48 size of the taken JPEG.
		assertEquals(64, merged.getWidth());
		assertEquals(48, merged.getHeight());
		assertTrue(Color.red(merged.getPixel(2, 24)) > 200);
		// The intent that opens PicPreview carries NO_AD_SHOWN as true and the saved file's path
		// under img_path.
		assertTrue(intent.getBooleanExtra("NO_AD_SHOWN", false));
		assertTrue(camera.isFinishing());
		PicPreview preview = Screens.open(PicPreview.class, intent);
		assertEquals(64, overlayWidth((ImageView) preview.findViewById(R.id.previewPic)));
		// the photo is seen and the Edit button lies within the window
		assertTrue(preview.findViewById(R.id.previewPic).getHeight() > 0);
		View edit = preview.findViewById(R.id.editButt);
		int[] at = new int[2];
		edit.getLocationInWindow(at);
		// The bottom edge of the Edit button must not pass the bottom of the decor view.
		assertTrue(at[1] + edit.getHeight() <= preview.getWindow().getDecorView().getHeight());
		edit.performClick();
		EditPhoto editor = Screens.next(preview, EditPhoto.class);
		// The editor receives the saved file's path as its intent data.
		assertEquals(saved.getPath(), editor.getIntent().getData().getPath());
	}

	@Test
	public void unreadableArchiveIsReportedAndPicturesStillSave() throws Exception {
		Screens.brokenArchive();
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		// A broken archive is reported by a toast, yet the picture below is still saved at its
		// full width.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error loading overlay"));
		camera.jpegCallback.onPictureTaken(Screens.jpeg(64, 48), camera.camera);
		Bitmap saved = BitmapFactory.decodeFile(shadowOf(camera).getNextStartedActivity().getStringExtra("img_path"));
		assertEquals(64, saved.getWidth());
	}

	@Test
	public void pictureGoesToTheCustomFolderWhenSet() {
		// The custom_folder key read by Prefs.getCustomFolder sends the picture to that folder
		// under the external storage root.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("custom_folder", "Snow").commit();
		CameraPreview camera = openCamera(Camera.CameraInfo.CAMERA_FACING_BACK);
		camera.jpegCallback.onPictureTaken(Screens.jpeg(64, 48), camera.camera);
		File saved = new File(shadowOf(camera).getNextStartedActivity().getStringExtra("img_path"));
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Snow"), saved.getParentFile());
	}
}
