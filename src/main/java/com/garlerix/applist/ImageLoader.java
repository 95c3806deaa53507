/*
 * Shows one news item in a dialog: body text, an optional web page, a logo fetched in the
 * background and two buttons. The constructor inflates the layout, finds the views, then hides or
 * wires each part by testing response fields with isBlank; the button listeners report through
 * listener and close the dialog.
 */
package com.garlerix.applist;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ImageLoader extends Dialog
{

	Bitmap logoBitmap = null;
	Button takeActionButton = null;
	Button dismissButton = null;
	LinearLayout holderLayout = null;
	TextView bodyText = null;
	ImageView logoImage = null;
	WebView webView = null;
	UrlCallback listener = null;
	

	
	public ImageLoader(Context context, AppListResponse response, UrlCallback uiListener)
	{
		super(context);
		setContentView(NewsLayouts.news_dialog);
		listener = uiListener;
		// A null response leaves the dialog dismissed with no views looked up, though listener is
		// already set.
		if(response == null)
		{
			this.dismiss();
			return;
		}
		//view casting
		takeActionButton = (Button)findViewById(NewsViewIds.takeActNewsButt);
		dismissButton = (Button)findViewById(NewsViewIds.dismissNewsButt);
		holderLayout = (LinearLayout)findViewById(NewsViewIds.newsHolder);
		bodyText = (TextView)findViewById(NewsViewIds.newsBody);
		webView = (WebView)findViewById(NewsViewIds.webViewNews);
		logoImage = (ImageView)findViewById(NewsViewIds.newsLogo);
		//end of casting
		
		//view configuration.
		if( isBlank(response.link) && isBlank(response.viewClickAction))
		{
			takeActionButton.setVisibility(View.GONE);
		}
		dismissButton.setOnClickListener(new DismissClickListener(this));
		takeActionButton.setOnClickListener(new ActionClickListener(this, response));
		
		if( !isBlank(response.viewLink))
		{
			// Exceptions from setup or loading are ignored, so the body text still shows.
			try
			{
				webView.getSettings().setJavaScriptEnabled(true);
				webView.setWebViewClient(new WebErrorClient(this));
				webView.loadUrl(response.viewLink);
			}catch(Exception e)
			{
				
			}
		}
		else
		{
			//if no url is provided we cannot display the webview.
			webView.setVisibility(View.GONE);
			
		}
		if( !isBlank(response.topicImage))
		{
			//the logo bitmap is loaded asynchronously.
			BitmapDownloadTask download = new BitmapDownloadTask(this, logoImage);
			download.execute(new String[]{response.topicImage});
		}
		bodyText.setText(new String(response.body));
	}

	/**
	 * Only null, or exactly one newline character, counts as blank; a single space does not.
	 */
	boolean isBlank(String val)
	{
		boolean result= false;
		if( val == null ||
			val.length() == 1 &&
			val.charAt(0) == '\n')
		{
			result = true;
		}
		return result;
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		// Frees the logo bitmap's pixels once, if a bitmap was set and is not already recycled.
		if(logoBitmap != null && !logoBitmap.isRecycled())
		{
			logoBitmap.recycle();
			
		}
		logoBitmap= null;
	}

	
}
