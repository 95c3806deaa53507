// Stand-in for MobFox's ad listener (not available here).
package com.adsdk.sdk;

public interface AdListener {
	void adClicked();

	void adClosed(Ad ad, boolean completed);

	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean shown);

	void noAdFound();
}
