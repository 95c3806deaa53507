// Stand-in for Appnext's OnAdClicked callback (not available here).
package com.appnext.core.callbacks;

public interface OnAdClicked {
	void adClicked();
}
