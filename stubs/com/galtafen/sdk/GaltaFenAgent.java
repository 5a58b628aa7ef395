/*
 * Stand-in for the GaltaFen SDK's agent, which no registry serves. It keeps what its getters return
 * and reports each call to its listener; with no ad server there is nothing to show or count, so
 * offers and popups close at once and every query answers zero.
 */
package com.galtafen.sdk;

import android.app.Activity;
import android.graphics.Rect;

import java.util.UUID;

public class GaltaFenAgent
{
	public enum PopupType
	{
		VIDEOs, APP_INSTALLs
	}

	private final String appId;
	private final String clientId;
	private final String itemId;
	private final GaltaFenEventListener listener;
	private final String uuid = UUID.randomUUID().toString();
	private String customParams;
	private PopupType popupType;
	private boolean started;

	public GaltaFenAgent(Activity activity, String appId, String secretKey, String clientId, String itemId, GaltaFenEventListener listener)
	{
		this.appId = appId;
		this.clientId = clientId;
		this.itemId = itemId;
		this.listener = listener;
	}
	public static String getSdkVersion()
	{
		return "stand-in-1.0";
	}
	public void start()
	{
		started = true;
		listener.onStarted();
	}
	public void stop()
	{
		started = false;
		listener.onStopped();
	}
	public boolean isStarted()
	{
		return started;
	}
	/**
	 * Reports NOT_STARTED and returns false while the agent is not started.
	 */
	private boolean checkStarted()
	{
		if (!started)
			listener.onError(GaltaFenEventListener.Error.NOT_STARTED);
		return started;
	}
	public void showOffers()
	{
		if (checkStarted())
		{
			listener.onShowOffers();
			listener.onCloseOffers();
		}
	}
	public void showPopup()
	{
		if (checkStarted())
		{
			listener.onShowPopup();
			listener.onClosePopup();
		}
	}
	public void showPopup(Rect rect)
	{
		showPopup();
	}
	public void queryPoints()
	{
		if (checkStarted())
			listener.onReceivePoints("0");
	}
	public void queryOffersCount()
	{
		if (checkStarted())
			listener.onOffersCount(0);
	}
	public void queryPopupCount()
	{
		if (checkStarted())
			listener.onPopupCount(0, popupType);
	}
	public void setPopupContent(PopupType popupType)
	{
		this.popupType = popupType;
	}
	public void setVerbose(boolean verbose)
	{
		// The stand-in has no log of its own for this to turn on.
	}
	public void setCustomParams(String customParams)
	{
		this.customParams = customParams;
	}
	public String getCustomParams()
	{
		return customParams;
	}
	public String getAppId()
	{
		return appId;
	}
	public String getClientId()
	{
		return clientId;
	}
	public String getItemId()
	{
		return itemId;
	}
	public String getUuid()
	{
		return uuid;
	}
}
