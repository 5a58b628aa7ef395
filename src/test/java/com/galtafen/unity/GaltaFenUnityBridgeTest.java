/*
 * Drives the GaltaFen Unity bridge against the agent in stubs and checks what reaches Unity,
 * reading each UnitySendMessage back from the UnityPlayer log tag as gameObject.method(message).
 * setUp gives every test a fresh activity and a game object named after the test method, then runs
 * init, so each test begins initialised but not started. Robolectric clears ShadowLog between
 * tests, so sent() holds only the current test's messages.
 */
package com.galtafen.unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GaltaFenUnityBridgeTest
{
	/**
	 * Supplies the running test method's name, which setUp uses as the game object.
	 */
	@Rule
	public TestName name = new TestName();

	/** A game object of its own for each test, so that the shared bridge takes this test's activity. */
	private String gameObject;
	private GaltaFenUnityBridge bridge;

	@Before
	public void setUp()
	{
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
		gameObject = name.getMethodName();
		// getInstance comes before init here because newGameObjectGetsEventsOnlyAfterInit shows
		// that a new game object name only reaches events once init runs.
		bridge = GaltaFenUnityBridge.getInstance(gameObject);
		bridge.init("app", "secret", "client", "item");
	}

	private List<String> sent()
	{
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private List<String> expected(String... events)
	{
		// Builds the same gameObject.method(message) form that the UnityPlayer stub logs, so in
		// initKeepsIdsAndTagsItem "onStarted()" becomes "initKeepsIdsAndTagsItem.onStarted()".
		return Arrays.stream(events).map(e -> gameObject + "." + e).collect(Collectors.toList());
	}

	@Test
	public void initKeepsIdsAndTagsItem()
	{
		assertEquals("app", bridge.getAppId());
		assertEquals("client", bridge.getClientId());
		// The item id comes back with the plug-in tag and a semicolon ahead of the value given to
		// init, and the secret has no getter to check.
		assertEquals("PLUGIN=Unity-2.0.1;item", bridge.getItemId());
		assertNotNull(bridge.getUuid());
		assertNotNull(bridge.getSdkVersion());
	}

	@Test
	public void startAndStopReachUnity()
	{
		bridge.start();
		assertTrue(bridge.isStarted());
		bridge.stop();
		assertFalse(bridge.isStarted());
		assertEquals(expected("onStarted()", "onStopped()"), sent());
	}

	@Test
	public void offersAndPopupsReachUnity()
	{
		bridge.start();
		bridge.showOffers();
		bridge.showPopup();
		bridge.showPopupInRect(1, 2, 30, 40);
		// The agent in stubs closes offers and popups as soon as they open, so each show gives an
		// open event and a close event, and showPopupInRect gives the same pair as showPopup.
		assertEquals(expected("onStarted()", "onShowOffers()", "onCloseOffers()", "onShowPopup()", "onClosePopup()",
		                      "onShowPopup()", "onClosePopup()"), sent());
	}

	@Test
	public void queriesReachUnity()
	{
		bridge.start();
		bridge.queryPoints();
		bridge.queryOffersCount();
		bridge.queryPopupCount();
		// Every count is zero because the agent answers zero, and points arrive as the string "0"
		// but still show as onReceivePoints(0).
		assertEquals(expected("onStarted()", "onReceivePoints(0)", "onOffersCount(0)", "onPopupCount(0)"), sent());
	}

	@Test
	public void customParamsAreKept()
	{
		bridge.setCustomParams("level=3");
		assertEquals("level=3", bridge.getCustomParams());
	}

	@Test
	public void verbosePopupContentIsLogged()
	{
		bridge.setVerbose(true);
		bridge.setPopupContent(0);
		bridge.setPopupContent(2);
		bridge.setVerbose(false);
		bridge.setPopupContent(0);
		// Only messages starting with setPopupContent are kept, since other lines may share this
		// tag. Codes 0 and 2 must log VIDEOs and APP_INSTALLs, and the call made after
		// setVerbose(false) must add nothing.
		List<String> logged = ShadowLog.getLogsForTag("GaltaFen.UnityBridge").stream().map(l -> l.msg)
			.filter(m -> m.startsWith("setPopupContent")).collect(Collectors.toList());
		assertEquals(Arrays.asList("setPopupContent(): VIDEOs", "setPopupContent(): APP_INSTALLs"), logged);
	}

	@Test
	public void initSendsEmptyStringsAsNullAndTagsEmptyItem()
	{
		bridge.init("", "", "", "");
		// Empty ids reach the getters as null, and an empty item id leaves only the tag. Null
		// input gives the same results.
		assertNull(bridge.getAppId());
		assertNull(bridge.getClientId());
		assertEquals("PLUGIN=Unity-2.0.1;", bridge.getItemId());
		bridge.init(null, null, null, null);
		assertNull(bridge.getAppId());
		assertEquals("PLUGIN=Unity-2.0.1;", bridge.getItemId());
	}

	@Test
	public void callsBeforeStartReachUnityAsErrors()
	{
		bridge.showOffers();
		bridge.showPopup();
		bridge.queryPoints();
		bridge.start();
		bridge.stop();
		bridge.queryOffersCount();
		// Before start, each call answers with onError(NOT_STARTED) instead of its event, and stop
		// makes later queries fail the same way.
		assertEquals(expected("onError(NOT_STARTED)", "onError(NOT_STARTED)", "onError(NOT_STARTED)", "onStarted()",
		                      "onStopped()", "onError(NOT_STARTED)"), sent());
	}

	@Test
	public void newGameObjectGetsEventsOnlyAfterInit()
	{
		// This start, made right after getInstance("Other"), still reaches this test's game
		// object. After init, start on the bridge from setUp reaches Other, so the new name takes
		// hold at init and applies to that bridge as well.
		GaltaFenUnityBridge.getInstance("Other").start();
		bridge.init("app", "secret", "client", "item");
		bridge.start();
		assertEquals(Arrays.asList(gameObject + ".onStarted()", "Other.onStarted()"), sent());
	}
}
