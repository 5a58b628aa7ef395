/*
 * Unless UnityAds.c is set, logs readiness, then calls UnityAds.q.onFetchCompleted and
 * UnityAds.access$2000.
 */
package com.unity3d.ads.android;

final class AdsReadyRunnable implements Runnable {
	@Override
	public final void run() {
		if (!UnityAds.c) {
			UnityAdsDeviceLog.debug("Unity Ads ready.");
			UnityAds.q.onFetchCompleted();
			UnityAds.access$2000();
		}
	}
}
