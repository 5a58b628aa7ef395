/*
 * Runs the Unity Ads init and show paths against the SDK classes in stubs and reads the outcome
 * from two places: the UnityAds log tag, and a listener that records its two events in order.
 * Tests run on the activity's UI thread, so each runOnUiThread in the stub runs its runnable at
 * once and results are there without idling the looper.
 */
package com.unity3d.ads.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.ads.android.webapp.UnityAdsWebData;
import com.unity3d.ads.android.zone.UnityAdsZone;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UnityAdsTest
{
	private final List<String> events = new ArrayList<>();
	private final UnityAdsListener listener = new UnityAdsListener()
	{
		@Override
		public void onFetchCompleted()
		{
			events.add("fetched");
		}

		@Override
		public void onShow()
		{
			events.add("shown");
		}
	};
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// UnityAds.c and the zone manager are statics that outlive a test. They go back to false
		// and to a zone with an offer screen so that one test's state cannot steer the next.
		UnityAds.c = false;
		UnityAdsWebData.getZoneManager().setCurrentZone(new UnityAdsZone(false));
	}

	private List<String> logged()
	{
		return ShadowLog.getLogsForTag("UnityAds").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	@Test
	public void initFetchesAndAnnouncesReadyOnce()
	{
		UnityAds.init(activity, "12345", listener);
		assertTrue(logged().contains("Unity Ads ready."));
		assertTrue(logged().contains("No advertising id service; advertising id init ran."));
		// Running the ready step once more by hand must not report a second fetch.
		new AdsReadyRunnable().run();
		assertEquals(List.of("fetched"), events);
	}

	@Test
	public void showOpensViewAndNotifies() throws Exception
	{
		UnityAds.init(activity, "12345", listener);
		UnityAds.show("incent", new JSONObject("{\"sid\":\"player1\"}"));
		// The view and options are joined into the log line by string concatenation, giving
		// "incent {"sid":"player1"}" here and "video null" for null options below.
		assertTrue(logged().contains("openAds(): incent {\"sid\":\"player1\"}"));
		assertFalse(logged().contains("Current zone has no offer screen."));
		assertEquals(List.of("fetched", "shown"), events);
	}

	@Test
	public void emptyGameIdFetchesNothing()
	{
		// An empty game id makes initCampaigns return false, so neither the ready log nor
		// onFetchCompleted follows.
		UnityAds.init(activity, "", listener);
		assertFalse(logged().contains("Unity Ads ready."));
		assertEquals(List.of(), events);
	}

	@Test
	public void zoneWithoutOfferScreenIsLoggedAndNoListenerIsSkipped()
	{
		// With a null listener, this test passes only if no listener call is made. Swapping the
		// zone after init makes show log the missing offer screen as well as openAds.
		UnityAds.init(activity, "", null);
		UnityAdsWebData.getZoneManager().setCurrentZone(new UnityAdsZone(true));
		UnityAds.show("video", null);
		assertTrue(logged().contains("openAds(): video null"));
		assertTrue(logged().contains("Current zone has no offer screen."));
	}
}
