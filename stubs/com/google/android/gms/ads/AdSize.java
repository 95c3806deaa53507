// Stand-in for Google Mobile Ads' banner sizes (not available here): the standard banner.
package com.google.android.gms.ads;

public class AdSize {
	public static final AdSize BANNER = new AdSize();
}
