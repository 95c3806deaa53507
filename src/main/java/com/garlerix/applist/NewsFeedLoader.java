/*
 * Fetches a news feed over HTTP and hands its first item to an AppListCallback. The constructor
 * records the connection type once into static flags shared by all instances. loadFeed reads those
 * flags and either shows a toast or starts a FeedDownloadTask, which calls fetchFeed off the main
 * thread and delivers the first parsed item.
 */
package com.garlerix.applist;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class NewsFeedLoader
{

	/**
	 * Static, so the latest constructor call of any loader decides what loadFeed sees; connection
	 * types other than Wi-Fi and mobile leave both flags false.
	 */
	private static boolean isWifi = false;
	private static boolean isMobile = false;
	public static boolean enabled = true;
	private String feedUrl = "https://feed.example/news.xml";
	private Context context = null;
	AppListCallback listener = null;
	
	
	public NewsFeedLoader(Context cx, AppListCallback listen, String url)
	{
		context = cx;
		listener = listen;
		// A null url keeps the default feed address.
		if(url != null)
		{
			feedUrl = url;
		}
		updateNetworkState();
		
	}

	/**
	 * @param urlString
	 *            Url of the feed file to load(this case, the XML feed file)
	 * @return List instance with all the items in the feed file. Each list
	 *         element will have an AppListResponse instance.
	 * 
	 */
	final List fetchFeed(String urlString) throws IOException
	{
		InputStream stream = null;
		List feedList = null;
		
		NewsXmlParser parser = new NewsXmlParser();
		
		// Any failure to open or parse is logged and swallowed, so the result is null instead of
		// an exception, and FeedDownloadTask then delivers nothing.
		try
		{
			stream = openStream(urlString);
			feedList = parser.parse(stream);
		} catch (Exception e)
		{

			Log.e("ERROR", "Download error!");

			e.printStackTrace();

		} finally
		{
			if (stream != null)
			{
				stream.close();
			}
		}
		return feedList;
	}

	private InputStream openStream(String urlString) throws IOException
	{

		URL url = new URL(urlString);
		HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
		// A connect taking over 15 seconds or a read stalling over 10 seconds throws
		// SocketTimeoutException, which fetchFeed catches.
		urlConnection.setReadTimeout(10000 /* milliseconds */);
		urlConnection.setConnectTimeout(15000 /* milliseconds */);
		urlConnection.setRequestMethod("GET");
		urlConnection.setDoInput(true);
		// Starts the query
		urlConnection.connect();

		return urlConnection.getInputStream();
	}

	private void updateNetworkState()
	{
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected())
		{
			isWifi = activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
			isMobile = activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
		} else
		{
			isWifi = false;
			isMobile = false;
		}
	}

	private void showDownloadError()
	{
		Toast.makeText(context, "Download XML failed.", Toast.LENGTH_SHORT).show();
	}
	
	public void loadFeed()
	{
		if ((isWifi || isMobile))
		{
			FeedDownloadTask downloadTask = new FeedDownloadTask(this);
			downloadTask.execute(new String[]{feedUrl});
		} else
		{
			// Can't get the feed as there is no connection.
			showDownloadError();

		}

	}

	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		context = null;
		listener = null;
	}
	
	
	
	
	
}
