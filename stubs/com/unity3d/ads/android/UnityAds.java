/*
 * Stand-in for the Unity Ads SDK's entry class, which no registry serves here: the init and show
 * that start the runnables, and the statics and steps that the runnables call.
 */
package com.unity3d.ads.android;

import android.app.Activity;

import com.unity3d.ads.android.view.UnityAdsMainView;
import com.unity3d.ads.android.webapp.UnityAdsWebData;

import org.json.JSONObject;

public class UnityAds {
	static boolean c;
	static UnityAdsListener q;
	static UnityAdsWebData webdata;
	static UnityAdsMainView mainview;
	private static Activity activity;

	public static void init(Activity activity, String gameId, UnityAdsListener listener) {
		UnityAds.activity = activity;
		q = listener;
		webdata = new UnityAdsWebData(gameId);
		mainview = new UnityAdsMainView();
		new InitRunnable(activity).run();
	}

	public static void show(String view, JSONObject options) {
		activity.runOnUiThread(new OpenAdsRunnable(new c(view, options)));
	}

	static void access$1600() {
		activity.runOnUiThread(new AdsReadyRunnable());
	}

	static void access$2000() {
		c = true;
	}

	static void access$1700() {
		UnityAdsDeviceLog.debug("Current zone has no offer screen.");
	}
}
