package com.garlerix.applist;

import android.view.View;

/**
 * @description Listener code when dismiss is clicked. Dismiss consists on closing the 
 * current dialog.
 * @see android.view.View.OnClickListener
 * 
 */
class DismissClickListener implements View.OnClickListener
{
	final ImageLoader dialog;
	
	DismissClickListener( ImageLoader dial )
	{
		dialog = dial;
	}
	@Override
	public void onClick(View arg0)
	{
		// no new action is made.
		dialog.dismiss();
	}

}
