/*
 * Stand-in for the Unity Ads SDK's log: android.util.Log under its own tag.
 */
package com.unity3d.ads.android;

import android.util.Log;

public class UnityAdsDeviceLog {
	public static void debug(String message) {
		Log.d("UnityAds", message);
	}
}
