/*
 * Opens ads in UnityAds.mainview with two values from params, calls UnityAds.access$1700 when the
 * current zone shows no offer screen, then calls onShow on UnityAds.q if it is set.
 */
package com.unity3d.ads.android;

import com.unity3d.ads.android.webapp.UnityAdsWebData;

final class OpenAdsRunnable implements Runnable {
	final c params;

	OpenAdsRunnable(c params) {
		this.params = params;
	}

	@Override
	public final void run() {
		UnityAds.mainview.openAds(this.params.a, this.params.b);
		if (UnityAdsWebData.getZoneManager().getCurrentZone().noOfferScreen()) {
			UnityAds.access$1700();
		}

		if (UnityAds.q != null) {
			UnityAds.q.onShow();
		}

	}
}
