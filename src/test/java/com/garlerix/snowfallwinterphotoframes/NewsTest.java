/*
 * Tests the news check that MainActivity runs at start. Feeds come from a FeedServer built from
 * the stubs/news.xml sample, with single fields changed by string replacement. launch builds
 * MainActivity without turning off the network, so the feed is fetched from the local server, and
 * then idles the main looper. Results are read from the latest dialog, the latest toast and the
 * LastSuitCamNewsNo preference. NewsXmlParser is also checked on its own.
 */
package com.garlerix.snowfallwinterphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlerix.applist.AppListResponse;
import com.garlerix.applist.ImageLoader;
import com.garlerix.applist.NewsXmlParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {
	FeedServer server;

	// starts the app with the feed served from this machine
	MainActivity start(String feed) throws Exception {
		// Stopping the previous server first lets one test start the app several times with
		// different feeds. Each new server writes its own address into the feed setting.
		stop();
		server = new FeedServer(feed);
		return launch();
	}

	static MainActivity launch() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Screens.idle();
		return main;
	}

	@After
	public void stop() {
		// Tests that never start a server leave it null.
		if(server != null) server.stop();
	}

	@Test
	public void parserReadsEveryFieldAndSkipsUnknownOnes() throws Exception {
		// The appended elements are either unknown or match the suggestion fields. The two
		// replacements fill the sample's empty topicimg and viewclickaction elements.
		String feed = FeedServer.sample().replace("</news>", "<extra><inner>x</inner></extra><suggestapp1>a</suggestapp1>"
				+ "<suggestapps>b</suggestapps><suggestappicon2>c</suggestappicon2><suggestappsname>d</suggestappsname></news>")
				.replace("<topicimg>\n", "<topicimg>\nlogo.png\n").replace("<viewclickaction>\n", "<viewclickaction>\nopen\n");
		List items = new NewsXmlParser().parse(new ByteArrayInputStream(feed.getBytes("UTF-8")));
		assertEquals(1, items.size());
		AppListResponse news = (AppListResponse) items.get(0);
		// Text keeps the newlines around each value, so the sample's 1 is read as "\n1\n".
		assertEquals("\n1\n", news.newsId);
		assertEquals("\nALL\n", news.targetPackages);
		assertEquals("\n5\n", news.maxVersionCode);
		assertEquals("\n1\n", news.minVersionCode);
		assertEquals("\nlogo.png\n", news.topicImage);
		assertEquals("\nNew winter frames are here!\n", news.body);
		// The view link, empty in the sample, keeps only its newline.
		assertEquals("\n", news.viewLink);
		assertEquals("\nhttps://play.google.com/store/apps/details?id=com.garlerix.snowfallwinterphotoframes\n", news.link);
		assertEquals("\nopen\n", news.viewClickAction);
		// suggestapp1 and suggestapps both go to suggestedApps in feed order, while extra and its
		// inner element leave no trace.
		assertEquals(Arrays.asList("a", "b"), news.suggestedApps);
		assertEquals(Arrays.asList("c"), news.suggestedAppIcons);
		assertEquals(Arrays.asList("d"), news.suggestedAppNames);
	}

	@Test
	public void newItemShowsTheNewsWithItsLogoAndOpensItsLink() throws Exception {
		// The server starts with an empty feed because the logo address needs its port. The real
		// feed is set before the app fetches it.
		server = new FeedServer("");
		server.feed = FeedServer.sample().replace("<topicimg>\n", "<topicimg>\n" + server.url("logo.png") + "\n");
		MainActivity main = launch();
		Dialog news = ShadowDialog.getLatestDialog();
		assertTrue(news instanceof ImageLoader);
		assertEquals("\nNew winter frames are here!\n", ((TextView) news.findViewById(R.id.newsBody)).getText().toString());
		ImageView logo = (ImageView) news.findViewById(R.id.newsLogo);
		assertEquals(View.VISIBLE, logo.getVisibility());
		assertNotNull(logo.getDrawable());
		// The shown item's number is stored under LastSuitCamNewsNo, newlines included.
		assertEquals("\n1\n", PreferenceManager.getDefaultSharedPreferences(main).getString("LastSuitCamNewsNo", null));
		news.findViewById(R.id.takeActNewsButt).performClick();
		Screens.idle();
		assertFalse(news.isShowing());
		Intent link = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.garlerix.snowfallwinterphotoframes", link.getDataString());
	}

	@Test
	public void withoutALinkTheActionOpensTheViewClickActionAndDismissCloses() throws Exception {
		// The regex dot doesn't cross a newline, so only the one-line link between the tags is
		// removed. The action then uses the view click action.
		MainActivity main = start(FeedServer.sample().replaceAll("<link>\n.*\n</link>", "<link>\n</link>")
				.replace("<viewclickaction>\n", "<viewclickaction>\nhttps://example.org/winter\n"));
		Dialog news = ShadowDialog.getLatestDialog();
		news.findViewById(R.id.takeActNewsButt).performClick();
		Screens.idle();
		assertEquals("https://example.org/winter", shadowOf(main).getNextStartedActivity().getDataString());
		// Changing the value before </version> to 2 gives an item that is shown despite the
		// "\n1\n" stored by the first launch. Dismiss then closes it without starting anything.
		main = start(FeedServer.sample().replace("\n1\n</version>", "\n2\n</version>"));
		news = ShadowDialog.getLatestDialog();
		news.findViewById(R.id.dismissNewsButt).performClick();
		assertFalse(news.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void itemsAlreadyShownOrMeantForOthersShowNothing() throws Exception {
		// The stored number equals the sample's, so the first start shows no dialog.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("LastSuitCamNewsNo", "\n1\n").commit();
		start(FeedServer.sample());
		assertNull(ShadowDialog.getLatestDialog());
		// An item for PAID instead of ALL, with a new number, gives only the toast.
		start(FeedServer.sample().replace("ALL", "PAID").replace("\n1\n</version>", "\n2\n</version>"));
		assertEquals("NONE TARGET PKG NEWS", ShadowToast.getTextOfLatestToast());
		// Raising the minimum version to 2, again with a new number, shows nothing.
		start(FeedServer.sample().replace("\n1\n</minver>", "\n2\n</minver>").replace("\n1\n</version>", "\n3\n</version>"));
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void withoutNetworkTheAppSaysSo() {
		// Screens.startApp leaves no active network, so the download fails before any dialog can
		// appear.
		Screens.startApp();
		assertEquals("Download XML failed.", ShadowToast.getTextOfLatestToast());
		assertNull(ShadowDialog.getLatestDialog());
	}
}
