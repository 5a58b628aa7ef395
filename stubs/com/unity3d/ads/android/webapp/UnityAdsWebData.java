/*
 * Stand-in for the Unity Ads SDK's web data. There is no campaign server: campaigns count as
 * fetched whenever there is a game id to fetch them for.
 */
package com.unity3d.ads.android.webapp;

import com.unity3d.ads.android.UnityAdsDeviceLog;
import com.unity3d.ads.android.zone.UnityAdsZoneManager;

public class UnityAdsWebData {
	private static final UnityAdsZoneManager zoneManager = new UnityAdsZoneManager();
	private final String gameId;

	public UnityAdsWebData(String gameId) {
		this.gameId = gameId;
	}

	public boolean initCampaigns() {
		UnityAdsDeviceLog.debug("initCampaigns(): gameId=" + gameId);
		return gameId != null && gameId.length() > 0;
	}

	public static UnityAdsZoneManager getZoneManager() {
		return zoneManager;
	}
}
