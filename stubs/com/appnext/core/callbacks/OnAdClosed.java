// Stand-in for Appnext's OnAdClosed callback (not available here).
package com.appnext.core.callbacks;

public interface OnAdClosed {
	void onAdClosed();
}
