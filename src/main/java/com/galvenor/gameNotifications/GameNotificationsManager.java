/*
 * Turns the reminder kept in default shared preferences into a notification and an alarm:
 * GetNextGameNotification rebuilds it from the stored message, and ScheduleRemindNotification
 * registers a repeating wake-up alarm that starts BxService. Both only read the keys, which the
 * tests show RemindNotification.CreateRemindNotification writing.
 */
package com.galvenor.gameNotifications;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvenor.BxService;

public class GameNotificationsManager
{
	// The reminder is the only game notification, so a new one replaces the one still shown.
	public static final int REMIND_NOTIFICATION_ID = 1;

	/**
	 * The stored reminder, titled with the app's label and shown with the default icon; null
	 * until CreateRemindNotification has stored one.
	 */
	public static GameNotification GetNextGameNotification(Context context)
	{
		String message = PreferenceManager.getDefaultSharedPreferences(context).getString("remind_notification_message", null);

		if (message == null)
			return null;

		String title = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
		return new GameNotification(REMIND_NOTIFICATION_ID, title, message, "");
	}

	/**
	 * Has Android start BxService every stored repeat-hours from the stored start time. The same
	 * PendingIntent each time, so a later call replaces the alarm.
	 */
	static void ScheduleRemindNotification(Context context)
	{
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// getInt gives an int but INTERVAL_HOUR is long, so the product is long: 24 hours gives 24
		// × 3,600,000 = 86,400,000 ms; a missing key gives an interval of 0.
		long interval = prefs.getInt("remind_notification_repeat_hours", 0) * AlarmManager.INTERVAL_HOUR;

		PendingIntent serviceIntent = PendingIntent.getService(context, 0, new Intent(context, BxService.class), 0);

		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		// With no stored start time the trigger is 0, a time in the past, which AlarmManager fires
		// at once.
		alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, prefs.getLong("remind_notification_last_time", 0), interval, serviceIntent);
	}
}
