/*
 * Shows Android alert and date-picker dialogs on the UI thread for an age gate and reports each
 * outcome to the Unity object "AgeGateAndroid" through UnitySendMessage. The context given to the
 * constructor must be an Activity, because both dialog methods cast it in order to post their
 * work. showDateDialog arms two flags so that its date and cancel callbacks each report at most
 * once, and a chosen date is sent as an age in whole years computed by getAge.
 */
package tortebex.Dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.DatePicker;

import com.unity3d.player.UnityPlayer;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class Dialogs {

	/**
	 * Both are armed by showDateDialog. Cancel clears both flags, so a later date-set is ignored,
	 * while a date-set clears only its own flag.
	 */
	private boolean	shouldFireDateSet = false;
	private boolean	shouldFireDateCancel = false;
	
	private Context mContext;

	public Dialogs(Context context)
	{
		mContext = context;
	}

	public void showDialog(final String title, final String message, final String dismissText) {
		Activity activity = (Activity)mContext;
	    activity.runOnUiThread(new Runnable() {
	        public void run() {
	
				AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
				
				alertDialog.setTitle(title);
				alertDialog.setMessage(message);
				// With both turned off, the user can close the dialog only through the button that
				// sends alertButtonClicked.
				alertDialog.setCanceledOnTouchOutside(false);
				alertDialog.setCancelable(false);
				
				alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, dismissText, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						sendMessage("AgeGateAndroid", "alertButtonClicked", "clicked");
					}
				});
	 
				alertDialog.show();
	        }
	    });
	}
	
	public void showDateDialog(final String title, final String message, final String dismissText) {
		
		// Set on the calling thread before the dialog is posted. They are shared fields, so a
		// second call re-arms them for any dialog that is still open.
		shouldFireDateSet = true;
		shouldFireDateCancel = true;
		
		Activity activity = (Activity)mContext;
	    activity.runOnUiThread(new Runnable() {
	        public void run() {
	
	        	Calendar now = Calendar.getInstance();
	        	
	        	DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener()
	        	{
					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
					{
						if (shouldFireDateSet)
						{
							shouldFireDateSet = false;
							
							// monthOfYear is zero-based, like Calendar.MONTH, so it is passed to
							// getAge unchanged.
							int age = getAge(year, monthOfYear, dayOfMonth);
							
							sendMessage("AgeGateAndroid", "ageGateDateEntered", String.valueOf(age));
						}
					}
	        	};
        	
	        	DialogInterface.OnClickListener cancelListener = new DialogInterface.OnClickListener()
	        	{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						if (shouldFireDateCancel)
						{
							shouldFireDateCancel = false;
							shouldFireDateSet = false;
							sendMessage("AgeGateAndroid", "ageGateCanceled", "canceled");
						}
					}
	        	};
	        	
	        	// Opens at today's date; the zero-based month from Calendar matches what
	        	// DatePickerDialog expects.
	        	DatePickerDialog datePicker = new DatePickerDialog(mContext, dateListener, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
			
	        	datePicker.setTitle(title);
	        	datePicker.setMessage(message);
	        	datePicker.setCancelable(false);
	        	
	        	// The dismissText button acts as cancel and is the only way to close the dialog
	        	// without choosing a date.
	        	datePicker.setButton(DatePickerDialog.BUTTON_NEGATIVE, dismissText, cancelListener);
	 
	        	datePicker.show();
	        }
	    });
	}
	
	private void sendMessage(String gameObject, String method, String message)
	{
		Log.v("UnitySendMessage", gameObject + "," + method + "," + message);
		UnityPlayer.UnitySendMessage(gameObject, method, message);
	}
	
	private int getAge(int _year, int _month, int _day) {
        // Subtracts the birth year from the current year, takes one off if this year's birthday is
        // still to come, and clamps future dates to 0. For example, with today in month 2 on day
        // 10 of year Y and a birth date of month 2, day 15 of year Y-24: a starts at 24, the
        // months are equal and 10 < 15, so the result is 23.
        GregorianCalendar cal = new GregorianCalendar();
        int y, m, d, a;
         
        y = cal.get(Calendar.YEAR);
        m = cal.get(Calendar.MONTH);
        d = cal.get(Calendar.DAY_OF_MONTH);
        // Today's fields must be read before this set overwrites the same calendar with the birth
        // date.
        cal.set(_year, _month, _day);
        a = y - cal.get(Calendar.YEAR);
        if ((m < cal.get(Calendar.MONTH)) || ((m == cal.get(Calendar.MONTH)) && (d < cal.get(Calendar.DAY_OF_MONTH)))) {
            a--;
        }
         
        if (a < 0) {
            a = 0;
        }
 
        return a;
	}
}
