/*
 * Runs as a test only to print the app's first screen. The sample feed is served locally,
 * MainActivity is set up, the main looper is idled, and the server is stopped before printing. The
 * title comes first, then every visible view of the window depth first, then the same for each
 * dialog shown.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The app's start: opens MainActivity in its host, Robolectric, and prints what its screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// the news feed comes from this machine: stubs/news.xml
		FeedServer feed = new FeedServer(FeedServer.sample());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idle();
		// By this point the download has run, since FeedServer makes downloads run as soon as they
		// start.
		feed.stop();
		System.out.println("== " + activity.getTitle());
		print(activity.getWindow().getDecorView());
		for(Dialog dialog : ShadowDialog.getShownDialogs()) {
			System.out.println("== dialog " + dialog.getClass().getSimpleName());
			print(dialog.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// A hidden or gone view is skipped together with all its children.
		if(view.getVisibility() != View.VISIBLE) return;
		String line = view.getClass().getSimpleName();
		// Views without an id print only their class name; with an id, its resource entry name
		// follows.
		if(view.getId() != View.NO_ID) line += " " + view.getResources().getResourceEntryName(view.getId());
		if(view instanceof TextView) line += " \"" + ((TextView) view).getText() + "\"";
		System.out.println(line);
		if(view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Children print after their group, in their order in it.
			for(int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i));
		}
	}
}
