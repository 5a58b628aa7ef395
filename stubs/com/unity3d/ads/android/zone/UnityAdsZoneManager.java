/*
 * Stand-in for the Unity Ads SDK's zone manager: it holds the current zone, at first one with an
 * offer screen.
 */
package com.unity3d.ads.android.zone;

public class UnityAdsZoneManager {
	private UnityAdsZone currentZone = new UnityAdsZone(false);

	public UnityAdsZone getCurrentZone() {
		return currentZone;
	}

	public void setCurrentZone(UnityAdsZone zone) {
		currentZone = zone;
	}
}
