package com.garlerix.applist;

import android.view.View;

/**
 * 
 * @description Listener for the take action button. It passes the news link, or the
 * view click action when there is no link, to the dialog's listener and closes the dialog.
 */
class ActionClickListener implements View.OnClickListener
{
	final AppListResponse news;
	final ImageLoader dialog;
	
	ActionClickListener( ImageLoader dial, AppListResponse resp)
	{
		dialog = dial;
		news = resp;
	}
	@Override
	public void onClick(View arg0)
	{
		if(  !dialog.isBlank(news.link))
		{
			dialog.listener.onResult(news.link);
		}
		else
		{
			dialog.listener.onResult(news.viewClickAction);
		}
		dialog.dismiss();
	}

}
