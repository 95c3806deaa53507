/*
 * Republishes two generated layout resource IDs as public constants for callers.
 */
package com.garlerix.applist;

public final class NewsLayouts
{
	public static final int activity_main = R.layout.activity_main;
	
	public static final int news_dialog = R.layout.news_dialog;
}
