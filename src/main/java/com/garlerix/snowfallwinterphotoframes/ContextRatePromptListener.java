/*
 * Dialog button listener that forwards a click to RateDialog.onContextClick. It passes the dialog
 * together with the preferences editor and Context captured at construction; the which button
 * index is not passed on.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

class ContextRatePromptListener implements DialogInterface.OnClickListener {
	final RateDialog owner;
	final SharedPreferences.Editor editor;
	final Context context;
	
	ContextRatePromptListener(RateDialog owner, SharedPreferences.Editor editor, Context context) {
		this.owner = owner;
		this.editor = editor;
		this.context = context;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onContextClick(editor, dialog, context);
	}

}
