/*
 * Dialog button listener that only dismisses the dialog it was clicked in, whatever button index
 * arrives.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final AdsManager owner;
	DismissListener(AdsManager owner)
	{
		this.owner = owner;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
