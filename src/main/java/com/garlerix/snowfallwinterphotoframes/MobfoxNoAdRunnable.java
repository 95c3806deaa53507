/*
 * Posted runnable that falls back from MobFox to the manager's AdMob banner.
 */
package com.garlerix.snowfallwinterphotoframes;

class MobfoxNoAdRunnable implements Runnable {
	final MobfoxAdListener owner;
	MobfoxNoAdRunnable(MobfoxAdListener owner)
	{
		this.owner = owner;
	}
	@Override
	public void run() {
		owner.owner.loadAdMobBanner();
	}
}
