/*
 * Stand-in for the Unity Ads SDK's advertising-id step: there is no advertising-id service here,
 * so it only logs that it ran.
 */
package com.unity3d.ads.android.data;

import android.app.Activity;

import com.unity3d.ads.android.UnityAdsDeviceLog;

public class UnityAdsAdvertisingId {
	public static void init(Activity activity) {
		UnityAdsDeviceLog.debug("No advertising id service; advertising id init ran.");
	}
}
