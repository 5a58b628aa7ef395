/*
 * Exposes one shared bridge through which Unity script calls reach a GaltaFenAgent, and relays
 * agent callbacks back to a named Unity game object through UnitySendMessage. getInstance must be
 * called first, because it captures the current Unity activity and builds the listener for that
 * game object name. Each command is posted through that activity's runOnUiThread, where it runs at
 * once if the caller is already on the UI thread and is otherwise queued in order. init must be
 * queued before the other commands, since they use the agent it creates, while isStarted and the
 * getters read the agent directly on the caller's thread.
 */
package com.galtafen.unity;

import android.app.Activity;
import android.graphics.Rect;
import android.util.Log;

import com.galtafen.sdk.GaltaFenAgent;
import com.galtafen.sdk.GaltaFenEventListener;
import com.unity3d.player.UnityPlayer;

/**
 * Singleton that forwards Unity calls to a GaltaFenAgent on the UI thread and relays agent events
 * to a Unity game object through UnitySendMessage.
 */
public class GaltaFenUnityBridge
{
	private static final String TAG = "GaltaFen.UnityBridge";
	/**
	 * Placed at the front of the item id sent to the agent (see init).
	 */
	private static final String UNITY_PLUGIN_VERSION = "Unity-2.0.1";
	
	/**
	 * Created eagerly; getInstance rewrites its fields when the game object name changes.
	 */
	private static final GaltaFenUnityBridge instance = new GaltaFenUnityBridge();
	
	private GaltaFenAgent galtaFenAgent;
	private Activity activity;
	private String gameObjectName;
	
	/**
	 * Read and written only inside UI-thread runnables; it gates the bridge's own per-call
	 * logging, and setVerbose also passes it to the agent.
	 */
	private boolean isBridgeVerbose = false;
	
	private GaltaFenEventListener listener;
	public static GaltaFenUnityBridge getInstance(String gameObjectName)
	{
		// The stored name starts null, so the first call always configures. A later call with a
		// different name replaces the activity and listener, but an agent already built by init
		// keeps the old listener. A null argument throws NullPointerException.
		if (!gameObjectName.equals(instance.gameObjectName))
		{
			configureInstance(gameObjectName);
		}
		return instance;
	}
	private static void configureInstance(final String gameObjectName)
	{
		Log.d(TAG, "Configuring bridge for " + gameObjectName);

		instance.gameObjectName = gameObjectName;
		instance.activity = UnityPlayer.currentActivity;
		// Each callback calls the Unity method of the same name on gameObjectName, because
		// UnitySendMessage carries a single string argument. Counts are sent as decimal strings
		// and errors as the enum constant name.
		instance.listener = new GaltaFenEventListener()
		{
			
			@Override
			public void onStopped()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onStopped", ""); 
			}
			
			@Override
			public void onStarted()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onStarted", ""); 
			}
			
			@Override
			public void onPopupCount(int count, GaltaFenAgent.PopupType popupType)
			{
				// Only the count reaches Unity; the popup type is dropped.
				UnityPlayer.UnitySendMessage(gameObjectName, "onPopupCount", "" + count); 
			}
			
			@Override
			public void onOffersCount(int count)
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onOffersCount", "" + count);
			}
			
			@Override
			public void onClosePopup()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onClosePopup", ""); 
			}
			
			@Override
			public void onShowPopup()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onShowPopup", ""); 
			}
			
			@Override
			public void onCloseOffers()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onCloseOffers", ""); 
			}
			
			@Override
			public void onShowOffers()
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onShowOffers", ""); 
			}
			
			@Override
			public void onReceivePoints(String points)
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onReceivePoints", points); 
			}
			
			@Override
			public boolean onError(GaltaFenEventListener.Error e)
			{
				UnityPlayer.UnitySendMessage(gameObjectName, "onError", e.name());
				// Reports true to the agent after every forwarded error.
				return true;
			}
			
		};
	}
	/**
	 * Initializes the Unity GaltaFen SDK.
	 */
	public void init(final String appId, final String secretKey, final String clientId, final String itemId)
	{
		// Uses the activity captured by getInstance, so getInstance must have been called before
		// this.
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				Log.d(TAG, "init(): appId=" + appId + " clientId=" + clientId + " itemId=" + itemId);

				// Null or empty inputs become null, so the agent sees one form for a missing
				// value. The item id always starts with the plugin tag: itemId "abc" gives
				// "PLUGIN=Unity-2.0.1;abc", and an empty itemId gives "PLUGIN=Unity-2.0.1;".
				String _appId = null;
				String _secretKey = null;
				String _clientId = null;
				String _itemId = "PLUGIN=" + UNITY_PLUGIN_VERSION + ";";

				if ((appId != null) && (appId.length() > 0))
					_appId = appId;
				if ((secretKey != null) && (secretKey.length() > 0))
					_secretKey = secretKey;
				if ((clientId != null) && (clientId.length() > 0))
					_clientId = clientId;
				if ((itemId != null) && (itemId.length() > 0))
					_itemId += itemId;

				// Takes the activity current at run time, which can differ from the one captured
				// in configureInstance, and the listener from the latest getInstance.
				galtaFenAgent = new GaltaFenAgent(UnityPlayer.currentActivity,
				                                  _appId,
				                                  _secretKey,
				                                  _clientId,
				                                  _itemId,
				                                  listener);
				Log.d(TAG, "GaltaFenAgent created successfully");
			}
		});
	}
	public void start()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "start()");
				// If init has not run yet, galtaFenAgent is still null and this throws
				// NullPointerException; the same holds for the commands below.
				galtaFenAgent.start();
			}
		});
	}
	public void stop()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "stop()");
				galtaFenAgent.stop();
			}
		});
	}
	public void showOffers()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "showOffers()");
				galtaFenAgent.showOffers();
			}
		});
	}
	public void showPopup()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "showPopup()");
				galtaFenAgent.showPopup();
			}
		});
	}
	public void showPopupInRect(final int left, final int top, final int right, final int bottom)
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// The arguments are edge coordinates in left, top, right, bottom order, not a
				// width and height.
				Rect r = new Rect(left, top, right, bottom);
				if (isBridgeVerbose)
					Log.d(TAG, "showPopup(): " + r.toShortString());
				galtaFenAgent.showPopup(r);
			}
		});
	}
	public void setPopupContent(final int popupContent)
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// 0 selects videos, any other value selects app installs.
				GaltaFenAgent.PopupType type = (popupContent == 0)
					? GaltaFenAgent.PopupType.VIDEOs
					: GaltaFenAgent.PopupType.APP_INSTALLs;
				if (isBridgeVerbose)
					Log.d(TAG, "setPopupContent(): " + type.name());
				galtaFenAgent.setPopupContent(type);
			}
		});
	}
	public void queryPoints()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "queryPoints()");
				galtaFenAgent.queryPoints();
			}
		});
	}
	public void queryOffersCount()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "queryOffersCount()");
				galtaFenAgent.queryOffersCount();
			}
		});
	}
	public void queryPopupCount()
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "queryPopupCount()");
				galtaFenAgent.queryPopupCount();
			}
		});
	}
	public void setVerbose(final boolean verbose)
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				// Logged unconditionally, so the switch is visible whether verbose is turned on or
				// off.
				Log.d(TAG, "setVerbose(): " + verbose);
				isBridgeVerbose = verbose;
				galtaFenAgent.setVerbose(verbose);
			}
		});
	}
	public void setCustomParams(final String customParams)
	{
		activity.runOnUiThread(new Runnable()
		{
			
			@Override
			public void run()
			{
				if (isBridgeVerbose)
					Log.d(TAG, "setCustomParams(): " + customParams);
				galtaFenAgent.setCustomParams(customParams);
			}
		});
	}
	public boolean isStarted()
	{
		// Read on the caller's thread, so it reflects only the queued commands that have already
		// run.
		return galtaFenAgent.isStarted();
	}
	public String getSdkVersion()
	{
		// Static, so it works before init.
		return GaltaFenAgent.getSdkVersion();
	}
	
	//
	// Getter methods.
	//
	public String getClientId()
	{
		// Like the getters below, reads the agent on the caller's thread and needs init to have
		// run.
		return galtaFenAgent.getClientId();
	}
	public String getAppId()
	{
		return galtaFenAgent.getAppId();
	}
	public String getItemId()
	{
		return galtaFenAgent.getItemId();
	}
	public String getCustomParams()
	{
		return galtaFenAgent.getCustomParams();
	}
	public String getUuid()
	{
		return galtaFenAgent.getUuid();
	}
	
}
