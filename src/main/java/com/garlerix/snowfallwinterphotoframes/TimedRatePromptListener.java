/*
 * Dialog button listener that passes the dialog, the captured preferences editor and a timestamp
 * to RateDialog.onTimedClick. The timestamp is the one fixed when the listener was built, not the
 * time of the click.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class TimedRatePromptListener implements DialogInterface.OnClickListener {
	final RateDialog owner;
	final SharedPreferences.Editor editor;
	final long timestamp;
	
	TimedRatePromptListener(RateDialog owner, SharedPreferences.Editor editor, long timestamp) {
		this.owner = owner;
		this.editor = editor;
		this.timestamp = timestamp;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onTimedClick(editor, dialog, timestamp);
	}

}
