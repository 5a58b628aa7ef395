/*
 * Checks the messages Dialogs sends to the AgeGateAndroid game object: the alert's button, the age
 * worked out from a date picked in the date dialog, and a cancel. Dates are set relative to today
 * through Calendar, so the age rules hold on any day the tests run. Each date dialog must send
 * exactly one result however often its buttons fire.
 */
package tortebex.Dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest
{
	private Activity activity;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		UnityPlayer.currentActivity = activity;
	}

	private static List<String> sent()
	{
		return ShadowLog.getLogsForTag("UnityPlayer").stream().map(l -> l.msg).collect(Collectors.toList());
	}

	private static void press(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		// Idles the looper so that the handler message carrying the click reaches the dialog's
		// listener.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private DatePickerDialog showDateDialog()
	{
		new Dialogs(activity).showDateDialog("Age", "Your birthday?", "Cancel");
		// The dialog is read back as the latest one Robolectric saw shown.
		return (DatePickerDialog) ShadowDialog.getLatestDialog();
	}

	/** Age for a birth date some years and days from today. */
	private List<String> ageFor(int years, int days)
	{
		Calendar date = Calendar.getInstance();
		date.add(Calendar.YEAR, years);
		date.add(Calendar.DAY_OF_MONTH, days);
		DatePickerDialog dialog = showDateDialog();
		// Calendar months are zero-based like updateDate's, so they pass through unchanged; for
		// example, years -30 and days -1 give the day before today, thirty years back.
		dialog.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		// Returns every message since the last ShadowLog reset, not just this one, which is why
		// ageRules resets between calls and reads get(0).
		return sent();
	}

	@Test
	public void alertShowsTextAndReportsItsButton()
	{
		new Dialogs(activity).showDialog("Notice", "You must be 13.", "OK");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Notice", shadowOf(dialog).getTitle());
		assertEquals("You must be 13.", shadowOf(dialog).getMessage());
		assertEquals("OK", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
		// Back must not close the alert, so the button is the only way out.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());

		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("AgeGateAndroid.alertButtonClicked(clicked)"), sent());
	}

	@Test
	public void dateDialogShowsTextAndSendsAge()
	{
		DatePickerDialog dialog = showDateDialog();
		assertEquals("Age", shadowOf(dialog).getTitle());
		assertEquals("Your birthday?", shadowOf(dialog).getMessage());
		// A birth date thirty years and a day ago means the thirtieth birthday was yesterday,
		// giving 30.
		assertEquals(Arrays.asList("AgeGateAndroid.ageGateDateEntered(30)"), ageFor(-30, -1));
	}

	@Test
	public void ageRules()
	{
		// A thirtieth birthday tomorrow gives 29, one today already counts and gives 30, and a
		// date a year ahead gives 0 rather than a negative age.
		assertEquals("AgeGateAndroid.ageGateDateEntered(29)", ageFor(-30, 1).get(0));
		ShadowLog.reset();
		assertEquals("AgeGateAndroid.ageGateDateEntered(30)", ageFor(-30, 0).get(0));
		ShadowLog.reset();
		assertEquals("AgeGateAndroid.ageGateDateEntered(0)", ageFor(1, 0).get(0));
	}

	@Test
	public void oneResultPerDateDialog()
	{
		DatePickerDialog dialog = showDateDialog();
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
		press(dialog, DialogInterface.BUTTON_NEGATIVE);
		// Calling onClick directly skips the button handler and the looper, and after a cancel
		// this late OK must send nothing.
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(Arrays.asList("AgeGateAndroid.ageGateCanceled(canceled)"), sent());

		ShadowLog.reset();
		dialog = showDateDialog();
		// With the picker left at its starting date, the first OK sends age 0, and the repeated OK
		// and the later cancel add nothing.
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
		dialog.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Arrays.asList("AgeGateAndroid.ageGateDateEntered(0)"), sent());
	}
}
