/*
 * Dialog button listener that hands the dialog and the captured preferences editor to
 * RateDialog.onEditorClick; the button index is dropped.
 */
package com.garlerix.snowfallwinterphotoframes;

import android.content.DialogInterface;
import android.content.SharedPreferences;

class RatePromptListener implements DialogInterface.OnClickListener {
	final RateDialog owner;
	final SharedPreferences.Editor editor;
	
	RatePromptListener(RateDialog owner, SharedPreferences.Editor editor) {
		this.owner = owner;
		this.editor = editor;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.onEditorClick(editor, dialog);
	}

}
