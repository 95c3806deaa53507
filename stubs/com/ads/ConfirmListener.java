// Stand-in for the com.ads SDK's answer callback (not available here).
package com.ads;

public interface ConfirmListener {
	void onConfirm(boolean confirmed);
}
