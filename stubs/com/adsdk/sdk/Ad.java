// Stand-in for MobFox's ad (not available here).
package com.adsdk.sdk;

public class Ad {
}
