package com.garlerix.applist;

/**
 * Class to hold reference to the views in news_dialog layout.
 */
public final class NewsViewIds {
	/**
	* The view id for the take action button 
	*/
	public static final int takeActNewsButt = R.id.takeActNewsButt;

	/**
	* The view id for the dismiss button 
	*/
	public static final int dismissNewsButt = R.id.dismissNewsButt;

	/**
	* The view id for the container layout newsHolder
	*/
	public static final int newsHolder = R.id.newsHolder;

	/**
	* The id for the textView newsBody
	*/
	public static final int newsBody = R.id.newsBody;

	/**
	* id for the WebView element in the layout
	*/
	public static final int webViewNews = R.id.webViewNews;

	/**
	* id for the iamgeView containing the logo image
	*/
	public static final int newsLogo = R.id.newsLogo;
	
	/**
	 * id for the scrollView1 layout in the open windows
	 * for the news.
	 */
	public static final int scrollView1 = R.id.scrollView1;
	
	/**
	 * id for the imageView1 element in the layout
	 */
	public static final int imageView1 = R.id.imageView1;
	
	/**
	* The view id for the settings menu option
	*/
	public static final int menu_settings = R.id.menu_settings;
}
