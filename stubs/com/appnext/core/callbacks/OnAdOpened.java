// Stand-in for Appnext's OnAdOpened callback (not available here).
package com.appnext.core.callbacks;

public interface OnAdOpened {
	void adOpened();
}
