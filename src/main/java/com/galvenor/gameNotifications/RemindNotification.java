/*
 * Records reminder settings in default shared preferences, then asks GameNotificationsManager to
 * schedule the reminder. Repeat hours are stored only while the stored value is 0, the first-time
 * flag and last time only on the first call, and the message on every call.
 */
package com.galvenor.gameNotifications;

import android.app.Activity;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Calendar;

public class RemindNotification
{			
	public static void CreateRemindNotification(Activity mainActivity, String message, int repeatHours)
	{
		int      remind_notification_first_time    = 0;	        
    
		remind_notification_first_time = PreferenceManager.getDefaultSharedPreferences(mainActivity).getInt("remind_notification_first_time", 0);	 
		
		SharedPreferences.Editor   e = PreferenceManager.getDefaultSharedPreferences(mainActivity).edit();
        
	    int remind_notification_repeat_hours = PreferenceManager.getDefaultSharedPreferences(mainActivity).getInt("remind_notification_repeat_hours", 0);		
		 
		// Because 0 means unset, passing repeatHours 0 leaves it unset for a later call to fill.
		if (remind_notification_repeat_hours == 0)
		{
			//NUNCA se llamó antes a CreateRemindNotification()!, seteo los repeat hours
			e.putInt("remind_notification_repeat_hours", repeatHours);
		}
	    
		if (remind_notification_first_time == 0)
		{
			e.putInt("remind_notification_first_time", 1);
	        // Start time is recorded in epoch milliseconds, only once.
	        e.putLong("remind_notification_last_time", Calendar.getInstance().getTimeInMillis());
		}
		
        e.putString("remind_notification_message", message);
        e.commit();

        // Scheduling follows the commit, so the saved values are already stored when it runs.
        GameNotificationsManager.ScheduleRemindNotification(mainActivity);
   }
}
