package com.garlerix.snowfallwinterphotoframes;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

// credits of the open-source libraries the app uses
public class OpenSourceCreditDialog extends Dialog {

	public OpenSourceCreditDialog(Context context) {
		super(context);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.open_source);
	}
}
