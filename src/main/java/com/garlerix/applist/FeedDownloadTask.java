package com.garlerix.applist;

import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

/**
 * @description This class loads the feed information in a background thread and
 * passes the first item to the loader's listener.
 * 
 */
class FeedDownloadTask extends AsyncTask
{
	final NewsFeedLoader owner;
	
	FeedDownloadTask(NewsFeedLoader loader )
	{
		owner = loader;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	protected List doInBackground(Object[] urls)
	{
		List feed = null;
		try
		{
			// The task is always executed with a String[], so the Object[] cast holds. Only the
			// first URL is fetched.
			feed = owner.fetchFeed(((String[])urls)[0]);
		} catch (IOException e)
		{
			// ignore
		} 
		return feed;
	}

	
	@SuppressWarnings("rawtypes")
	@Override
	protected void onPostExecute(Object result)
	{
		List news = (List)result;
		// A failed fetch yields null, and an empty feed yields an empty list. Neither calls the
		// listener, and only the first item is delivered.
		if( news != null && news.size()  > 0)
		{
			owner.listener.onFeedLoaded((AppListResponse)news.get(0));
		}
	}
		
	
	
}
