/*
 * When started while the app is not running and the stored flag game_notifications_active is 1, it
 * fetches the next game notification from GameNotificationsManager and posts it, but only while
 * the stored repeat counter is below the stored maximum. After each post, the counter is raised by
 * one and committed. Each start is a single pass: the service stops itself and returns
 * START_NOT_STICKY. SendNotification picks a drawable icon by name with fallbacks, then opens
 * either a URL or the app's own launch intent. It posts under the given id, so a later post with
 * the same id replaces the earlier one.
 */
package com.galvenor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.galvenor.gameNotifications.GameNotification;
import com.galvenor.gameNotifications.GameNotificationsManager;

public class BxService extends Service 
{
	Thread  _thisThread  = null;
	
	@Override
	public void onCreate() 
	{
	}

	@Override
	public IBinder onBind(Intent intent) 
	{
	    return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) 
	{
	    Log.v("BxAds", "GameNotifications onStartCommand");

	    // Nothing is posted while BxActivity reports the app as running; the service only stops.
	    if (!BxActivity.isAppRunning())
	    {
    	    int game_notifications_active = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_active", 0);
    	    
    	    // Only the exact value 1 enables posting; a missing key reads as 0.
    	    if (game_notifications_active == 1)
    	   		SendGameNotification(intent);
	    }    

	    // Stopping right after the check makes each start one check-and-post pass, and
	    // START_NOT_STICKY keeps the system from recreating it if it is killed.
	    stopService(intent);
	    return Service.START_NOT_STICKY;
	}
	

	/**
	 * Returns true whether or not a notification was posted; false only when an exception was
	 * caught and logged.
	 */
	boolean SendGameNotification(Intent intent) 
	{ 
	    try 
	    {
	        GameNotification  notif;
	        
	        notif = GameNotificationsManager.GetNextGameNotification(this); 

	        int game_notifications_max_repeats     = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_max_repeats", 0);
	        
			int game_notifications_current_repeats = PreferenceManager.getDefaultSharedPreferences(this).getInt("game_notifications_current_repeats", 0);

			if (notif == null)
				Log.v("BxAds", "GameNotifications NULL !!");
			else
			    Log.v("BxAds", "GameNotifications" + " - MaxRepeats: " + game_notifications_max_repeats + " - CurrentRepeat: " + game_notifications_current_repeats);

	        // With max 3, posts happen on the starts that read 0, 1 and 2; at 3 they stop. Both
	        // keys default to 0, so an unset maximum never posts.
	        if ((notif != null) && (game_notifications_current_repeats < game_notifications_max_repeats))
	        {
	        	// The message serves as both ticker and body; the empty url makes a tap open the
	        	// app, and showWhenClear is false.
	        	SendNotification(notif.get_gameNotificationMessage(), notif.get_gameNotificationTitle(), notif.get_gameNotificationMessage(), notif.get_gameNotificationIconName(), "", false, notif.get_gameNotificationId());
	        	game_notifications_current_repeats = game_notifications_current_repeats+1;
				SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
				editor.putInt("game_notifications_current_repeats", game_notifications_current_repeats);
				// commit writes synchronously, so the next start reads the raised count.
				editor.commit();
	        }
	        
	        return true;
	    }
	    catch(Exception e)
	    {
	        Log.e("BxAds", "GameNotifications error", e);
	        return false;
	    }
    }
	

	
	public void SendNotification(String barMessage, String title, String message, String iconName, String url, boolean showWhenClear, int notificationId)
	{
		String _iconName = "ic_stat_notify_msg";
		int iconId = 0;
		
		// A null, empty or "-" name keeps the default ic_stat_notify_msg.
		if ((iconName != null) && (!iconName.isEmpty()) && (!iconName.equals("-")))		
			_iconName = iconName;
		
		try
		{		
			iconId = getResources().getIdentifier(_iconName, "drawable", getPackageName());
		}
		catch (Exception e)
		{
			iconId = getResources().getIdentifier("app_icon", "drawable", getPackageName());			
		}		
		// getIdentifier returns 0 for a name with no drawable, so that falls back to the app icon too.
		if (iconId == 0)
			iconId = getResources().getIdentifier("app_icon", "drawable", getPackageName());
		
	    Intent notificationIntent = null;

	    // A non-empty url opens via ACTION_VIEW; otherwise the tap relaunches this package.
	    if ((url != null) && (url.isEmpty() == false))
	    	notificationIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));    
	    else
            notificationIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());

	     PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

	     NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		 
		 NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
         .setSmallIcon(iconId)
         .setContentTitle(title)
         .setContentText(message)
         .setTicker(barMessage)
         .setWhen(System.currentTimeMillis())
         .setNumber(notificationId)
         .setAutoCancel(true)
         .setOnlyAlertOnce(true)
         .setContentIntent(contentIntent);
		 
		 // When set, dismissing the notification fires the same intent as tapping it.
		 if (showWhenClear)
			 mBuilder.setDeleteIntent(contentIntent);
		
		 mBuilder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.FLAG_AUTO_CANCEL);
		 
		 mNotificationManager.notify(notificationId, mBuilder.build());	
	}
	

	@Override
	public void onDestroy() 
	{
	}  
}
