/*
 * Drives the photo editor through Robolectric with native graphics, on small JPEGs that
 * Screens.photo writes with a red left half and a blue right half. Touch events built by touch go
 * through the photo view's dispatchTouchEvent and are checked against editMatrix, read back with
 * values. Button clicks are checked through the overlay and frame images, the rate prompt, the
 * started preview screen and the saved file. Failures are checked through the latest toast. Every
 * editor comes from Screens.openEditor, which first starts the app offline.
 */
package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditPhotoTest {

	// a touch of one or two fingers
	static MotionEvent touch(int action, float... xy) {
		// Integer division pairs the arguments as x,y and drops a trailing odd value, so (50, 50)
		// gives one pointer and (100, 100, 200, 100) gives two.
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for(int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the index, so pointers 0 and 1 keep their ids across the down,
			// pointer-down and move events of one gesture.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		// Down time and event time are both zero and the precisions are 1; meta state, buttons,
		// device, edge flags, source and flags are all zero.
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	static float[] values(Matrix matrix) {
		// Matrix.getValues fills nine values in row order, which the tests index with the
		// MSCALE_X, MSKEW_Y, MTRANS_X and MTRANS_Y constants.
		float[] values = new float[9];
		matrix.getValues(values);
		return values;
	}

	@Test
	public void opensThePhotoWithTheFirstOverlayHalfSeeThrough() throws Exception {
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		assertEquals(64, CameraPreviewTest.overlayWidth((ImageView) editor.findViewById(R.id.editPhotoPic)));
		assertEquals(21, CameraPreviewTest.overlayWidth(editor.suitImage));
		// 150 out of 255 is the overlay's alpha before toggleAlpha is pressed.
		assertEquals(150, editor.suitImage.getImageAlpha());
	}

	@Test
	public void largePhotoIsScaledDownToThePixelLimit() throws Exception {
		// 2560 x 1440 is four times 1280 x 720: half as wide and half as high
		EditPhoto editor = Screens.openEditor(Screens.photo(2560, 1440));
		// Only the width is checked: 2560 halved is 1280.
		assertEquals(1280, editor.photoBitmap.getWidth());
	}

	@Test
	public void dragMovesThePhotoAndPinchScalesAndTurnsItAboutThePivot() throws Exception {
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		View photo = editor.findViewById(R.id.editPhotoPic);
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 50, 50));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 80, 90));
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 80, 90));
		// A drag from (50, 50) to (80, 90) moves the photo by the finger's offset: 80 − 50 = 30
		// across and 90 − 50 = 40 down.
		assertEquals(30, values(editor.editMatrix)[Matrix.MTRANS_X], 0.01);
		assertEquals(40, values(editor.editMatrix)[Matrix.MTRANS_Y], 0.01);
		// Matrix.equals compares values, so this checks that the view shows the same transform the
		// editor keeps.
		assertEquals(editor.editMatrix, ((ImageView) photo).getImageMatrix());

		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 100, 100));
		// The action code carries pointer index 1 in its upper bits, so a second finger goes down
		// at (200, 100) while the first stays at (100, 100). The two fingers start 100 apart along
		// x.
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
		// the point of the photo under the pivot stays there
		float[] point = {editor.pivot.x, editor.pivot.y};
		Matrix inverse = new Matrix();
		editor.editMatrix.invert(inverse);
		inverse.mapPoints(point);
		// the fingers spread to twice their distance and turn by 90 degrees
		photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
		// Mapping forward again gives the place where that photo point lies after the move.
		editor.editMatrix.mapPoints(point);
		float[] matrix = values(editor.editMatrix);
		// The fingers end at (100, 100) and (100, 300), 200 apart along y, so the distance doubles
		// and the line turns a quarter. For scale s and angle a, MSCALE_X is s·cos a and MSKEW_Y
		// is s·sin a. Their hypotenuse is therefore 2 at any angle, while |MSKEW_Y| is 2 only at a
		// quarter turn.
		assertEquals(2, Math.hypot(matrix[Matrix.MSCALE_X], matrix[Matrix.MSKEW_Y]), 0.01);
		assertEquals(2, Math.abs(matrix[Matrix.MSKEW_Y]), 0.05);
		assertEquals(editor.pivot.x, point[0], 0.01);
		assertEquals(editor.pivot.y, point[1], 0.01);
	}

	@Test
	public void overlayAndFrameButtonsWrapBothWays() throws Exception {
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		// One step right and two steps left pass back over the opening overlay and then wrap to
		// the last one, whose width differs from the first's.
		editor.findViewById(R.id.suitRightButt).performClick();
		assertEquals(40, CameraPreviewTest.overlayWidth(editor.suitImage));
		editor.findViewById(R.id.suitLeftButt).performClick();
		editor.findViewById(R.id.suitLeftButt).performClick();
		assertEquals(22, CameraPreviewTest.overlayWidth(editor.suitImage));
		// The frame row wraps as well: left from the opening frame gives frame3, and right from
		// there gives frame1.
		editor.findViewById(R.id.shortLeftButt).performClick();
		assertEquals(R.drawable.frame3, CameraPreviewTest.imageResource(editor.shortImage));
		editor.findViewById(R.id.shortRightButt).performClick();
		assertEquals(R.drawable.frame1, CameraPreviewTest.imageResource(editor.shortImage));
	}

	@Test
	public void sixteenthOverlayChangeAsksForARating() throws Exception {
		// dueForPrompt leaves the rate counter one short of its threshold, with the first launch
		// long past.
		RateDialogTest.dueForPrompt();
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		// Fifteen changes show no prompt and the sixteenth, in the other direction, does, so both
		// buttons count toward it.
		for(int i = 0; i < 15; i++) editor.findViewById(R.id.suitRightButt).performClick();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		editor.findViewById(R.id.suitLeftButt).performClick();
		assertEquals("Rate Us!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void toggleMakesTheOverlayOpaqueAndBack() throws Exception {
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		editor.findViewById(R.id.toggleAlpha).performClick();
		assertEquals(255, editor.suitImage.getImageAlpha());
		editor.findViewById(R.id.toggleAlpha).performClick();
		assertEquals(150, editor.suitImage.getImageAlpha());
	}

	@Test
	public void saveWritesAScreenSizedPhotoAndPreviewsIt() throws Exception {
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		editor.findViewById(R.id.shutterButt).performClick();
		// getNextStartedActivity removes the intent it returns, so each started screen can be read
		// only once.
		Intent preview = shadowOf(editor).getNextStartedActivity();
		assertEquals(PicPreview.class.getName(), preview.getComponent().getClassName());
		File saved = new File(preview.getStringExtra("img_path"));
		// The file name is IMG_, eight digits, an underscore, six digits and .jpg.
		assertTrue(saved.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
		DisplayMetrics screen = editor.getResources().getDisplayMetrics();
		Bitmap merged = BitmapFactory.decodeFile(saved.getPath());
		// The saved image takes the screen's pixel size, not the photo's 64 × 48.
		assertEquals(screen.widthPixels, merged.getWidth());
		assertEquals(screen.heightPixels, merged.getHeight());
		// the photo at the top left, the background beside it
		assertTrue(Color.red(merged.getPixel(2, 2)) > 200);
		// A green channel above 150 can't come from the red and blue photo, so the bottom right
		// pixel must be background.
		assertTrue(Color.green(merged.getPixel(screen.widthPixels - 2, screen.heightPixels - 2)) > 150);
		assertTrue(editor.isFinishing());
	}

	@Test
	public void unreadableArchiveIsReportedAndThePhotoStillSaves() throws Exception {
		// The archive path holds three bytes before the editor opens, so loading the overlays
		// fails.
		Screens.brokenArchive();
		EditPhoto editor = Screens.openEditor(Screens.photo(64, 48));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error loading overlay"));
		editor.findViewById(R.id.shutterButt).performClick();
		File saved = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("img_path"));
		// A non-empty file shows that the save still completes after the overlay error.
		assertTrue(saved.length() > 0);
	}

	@Test
	public void missingPhotoSaysSoAndCloses() {
		EditPhoto editor = Screens.openEditor(new File("/no/such/photo.jpg"));
		// The message joins the prefix and the file Uri with no space between them.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Failed to open file:" + Uri.fromFile(new File("/no/such/photo.jpg"))));
		assertTrue(editor.isFinishing());
	}
}
