package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// Drives the app from its start, as a user does.
final class Screens {

	// starts the app offline, so its news check reaches no server
	static MainActivity startApp() {
		Context app = RuntimeEnvironment.getApplication();
		// No active network means the app is offline.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	static void idle() {
		// Runs every task posted to the main looper, so posted work, dialogs and callbacks finish
		// before the caller goes on.
		shadowOf(Looper.getMainLooper()).idle();
	}

	// opens the screen that the given one started last
	static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails on the wrong screen before building it.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return open(type, intent);
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		idle();
		return screen;
	}

	// a real JPEG, as a camera gives it: red on the left, blue on the right
	static byte[] jpeg(int width, int height) {
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(Color.BLUE);
		Canvas left = new Canvas(bitmap);
		// Only the left half is painted: with width 8, columns 0 to 3 turn red and 4 to 7 stay
		// blue.
		left.clipRect(0, 0, width / 2, height);
		left.drawColor(Color.RED);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// JPEG at quality 90 is lossy, so colours near the middle may blend.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	// the editor on a saved photo, opened after the app has started
	static EditPhoto openEditor(File photo) {
		// The app starts first, so its archive copy and settings exist as they would on a device.
		startApp();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditPhoto.class).setData(Uri.fromFile(photo));
		return open(EditPhoto.class, intent);
	}

	// an overlay archive that can't be read, left from before
	static void brokenArchive() throws IOException {
		// Uses the name the app copies its archive to; the 3 bytes make up no readable archive.
		FileOutputStream out = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "cache.db"));
		out.write(new byte[] {1, 2, 3});
		out.close();
	}

	static File photo(int width, int height) throws IOException {
		// The name is the same on every call, so each call overwrites the last photo.
		File file = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "photo.jpg");
		FileOutputStream out = new FileOutputStream(file);
		out.write(jpeg(width, height));
		out.close();
		return file;
	}
}
