// Stand-in for Google Mobile Ads (not available here): answers a load, as the service does, on the main thread.
package com.google.android.gms.ads;

class NoFill implements Runnable {
	// the service's "no fill" error code
	static final int ERROR_CODE_NO_FILL = 3;
	final AdListener listener;

	NoFill(AdListener listener) {
		this.listener = listener;
	}

	public void run() {
		if(listener != null) listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
	}
}
