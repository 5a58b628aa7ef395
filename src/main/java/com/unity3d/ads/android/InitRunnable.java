/*
 * Initializes the advertising id from the given activity, then calls UnityAds.access$1600 only
 * when UnityAds.webdata.initCampaigns returns true.
 */
package com.unity3d.ads.android;

import android.app.Activity;

import com.unity3d.ads.android.data.UnityAdsAdvertisingId;

final class InitRunnable implements Runnable {
	final Activity activity;

	InitRunnable(Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		UnityAdsAdvertisingId.init(this.activity);
		if (UnityAds.webdata.initCampaigns()) {
			UnityAds.access$1600();
		}
	}
}
