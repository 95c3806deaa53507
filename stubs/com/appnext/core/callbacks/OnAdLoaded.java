// Stand-in for Appnext's OnAdLoaded callback (not available here).
package com.appnext.core.callbacks;

public interface OnAdLoaded {
	void adLoaded(String bannerId);
}
