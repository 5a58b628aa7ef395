/*
 * Stand-in for Unity's UnityPlayer, which the Unity engine supplies at run time. It holds the
 * current activity and logs each UnitySendMessage under its own tag instead of calling a script.
 */
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer
{
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		Log.i("UnityPlayer", gameObject + "." + method + "(" + message + ")");
	}
}
