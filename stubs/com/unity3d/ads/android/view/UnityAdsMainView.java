/*
 * Stand-in for the Unity Ads SDK's main view. There is no ad renderer: opening ads logs the view
 * and its options.
 */
package com.unity3d.ads.android.view;

import com.unity3d.ads.android.UnityAdsDeviceLog;

import org.json.JSONObject;

public class UnityAdsMainView {
	public void openAds(String view, JSONObject options) {
		UnityAdsDeviceLog.debug("openAds(): " + view + " " + options);
	}
}
