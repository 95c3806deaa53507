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
	protected List doInBackground(Object[] urlString)
	{
		List object = null;
		try
		{
			object = owner.fetchFeed(((String[])urlString)[0]);
		} catch (IOException e)
		{
			// ignore
		} 
		return object;
	}

	
	@SuppressWarnings("rawtypes")
	@Override
	protected void onPostExecute(Object result)
	{
		List news = (List)result;
		if( news != null && news.size()  > 0)
		{
			owner.listener.onFeedLoaded((AppListResponse)news.get(0));
		}
	}
		
	
	
}
