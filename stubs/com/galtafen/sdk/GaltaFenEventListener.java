/*
 * Stand-in for the GaltaFen SDK's event listener, which no registry serves: only the events that
 * the Unity bridge overrides.
 */
package com.galtafen.sdk;

public interface GaltaFenEventListener
{
	enum Error
	{
		NOT_STARTED
	}

	void onStarted();
	void onStopped();
	void onShowOffers();
	void onCloseOffers();
	void onShowPopup();
	void onClosePopup();
	void onReceivePoints(String points);
	void onOffersCount(int count);
	void onPopupCount(int count, GaltaFenAgent.PopupType popupType);
	boolean onError(Error e);
}
