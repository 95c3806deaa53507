/*
 * Web view client holding an ImageLoader; page load errors reach an empty override, so they
 * trigger nothing here.
 */
package com.garlerix.applist;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebErrorClient extends WebViewClient {
	final ImageLoader loader;

	WebErrorClient(ImageLoader imageloader) {
		super();
		loader = imageloader;
	}

	@Override
	public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
	}

}
