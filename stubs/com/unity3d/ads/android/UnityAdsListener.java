/*
 * Stand-in for the Unity Ads SDK's listener: the two events that the runnables send.
 */
package com.unity3d.ads.android;

public interface UnityAdsListener {
	void onFetchCompleted();

	void onShow();
}
