// Stand-in for the com.ads SDK's controller (not available here): keeps its listener; with no com.ads service it never prompts.
package com.ads;

import android.content.Context;

public class AdController {
	public String packageName;
	ConfirmListener listener;

	public AdController(Context context, String packageName) {
		this.packageName = packageName;
	}

	public void setConfirmListener(ConfirmListener listener) {
		this.listener = listener;
	}
}
