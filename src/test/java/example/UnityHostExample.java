/*
 * Plays one host session end to end: it answers an alert, enters and then cancels a birth date
 * through Dialogs, and runs the GaltaFen bridge from start to stop. It then prints every
 * UnitySendMessage logged so far, inits Unity Ads and shows a video, with the listener printing
 * its events straight to standard output. It makes no assertions, and the printed lines are the
 * result.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.galtafen.unity.GaltaFenUnityBridge;
import com.unity3d.ads.android.UnityAds;
import com.unity3d.ads.android.UnityAdsListener;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import tortebex.Dialogs.Dialogs;

/**
 * Does Unity's part, and no more: makes the activity, calls the plug-ins as a Unity script would
 * and prints what UnitySendMessage receives. Run with: mvn test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample
{
	private static void press(int button)
	{
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
		// AlertDialog delivers a button click as a handler message, so the main looper is idled to
		// run the click listener before the next step.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void run() throws Exception
	{
		// Dialogs gets this activity, and the bridge is created only after it is set.
		UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();

		Dialogs dialogs = new Dialogs(UnityPlayer.currentActivity);
		dialogs.showDialog("Notice", "You must be 13 to play.", "OK");
		press(DialogInterface.BUTTON_POSITIVE);
		// The date is set to 1 January 2000 before OK is pressed; month 0 is January, as in
		// Calendar.
		dialogs.showDateDialog("Age", "When were you born?", "Cancel");
		((DatePickerDialog) ShadowDialog.getLatestDialog()).updateDate(2000, 0, 1);
		press(DialogInterface.BUTTON_POSITIVE);
		dialogs.showDateDialog("Age", "When were you born?", "Cancel");
		press(DialogInterface.BUTTON_NEGATIVE);

		GaltaFenUnityBridge bridge = GaltaFenUnityBridge.getInstance("GaltaFenListener");
		// An empty item id is allowed, and the bridge then reports just the plug-in tag as the
		// item id.
		bridge.init("app-id", "secret", "player-1", "");
		bridge.start();
		bridge.showPopup();
		bridge.queryPoints();
		bridge.queryOffersCount();
		bridge.queryPopupCount();
		bridge.stop();

		// This loop prints the Dialogs messages as well as the bridge's, since both go through
		// UnitySendMessage.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer"))
			System.out.println("UnitySendMessage " + item.msg);

		UnityAds.init(UnityPlayer.currentActivity, "12345", new UnityAdsListener()
		{
			@Override
			public void onFetchCompleted()
			{
				System.out.println("UnityAdsListener.onFetchCompleted()");
			}

			@Override
			public void onShow()
			{
				System.out.println("UnityAdsListener.onShow()");
			}
		});
		// An empty JSONObject shows as {} in the openAds log line.
		UnityAds.show("video", new JSONObject());
	}
}
