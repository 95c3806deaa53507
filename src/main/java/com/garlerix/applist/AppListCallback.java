package com.garlerix.applist;

/**
 * @description This interface can be used for notifying when the AppListResponse
 * objects needed to update their content, have been loaded.
 * AppListResponse class contains the information used in the News Dialog to provide
 * to the user all related content showed in the news.
 */
public interface AppListCallback
{
	public void onFeedLoaded(AppListResponse resp);
}
