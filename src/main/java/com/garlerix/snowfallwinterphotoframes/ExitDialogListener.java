/*
 * Dialog button listener that closes its dialog and then finishes the Activity it was built with.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.app.Activity;
import android.content.DialogInterface;

class ExitDialogListener implements DialogInterface.OnClickListener {
	final AdsManager owner;
	final Activity activity;
	ExitDialogListener(AdsManager owner, Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		// The dialog is dismissed before finish so that it does not outlive its Activity's window.
		dialog.dismiss();
		activity.finish();
	}
}
