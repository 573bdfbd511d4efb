/*
 * Robolectric tests for the reminder: RemindNotification.CreateRemindNotification storing
 * preferences and scheduling the alarm, and BxService posting notifications when started. Helpers
 * write the active flag and repeat cap and deliver one start command; the tests check what is
 * stored, the single scheduled alarm, and when the service posts or skips.
 */
package com.galvenor.gameNotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galvenor.BxActivity;
import com.galvenor.BxService;
import com.galvenor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameNotificationsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private final ShadowNotificationManager notifications = shadowOf(context.getSystemService(NotificationManager.class));

    private void setGameNotifications(int active, int maxRepeats) {
        // commit writes at once, so the service started next reads these values.
        prefs.edit().putInt("game_notifications_active", active).putInt("game_notifications_max_repeats", maxRepeats).commit();
    }

    private void startService() {
        // Creates the service, then delivers one start command with flags 0 and start id 1.
        Robolectric.buildService(BxService.class, new Intent(context, BxService.class)).create().startCommand(0, 1);
    }

    @Test
    public void reminderIsStoredAndRepeatedlyStartsTheService() {
        BxActivity game = Robolectric.buildActivity(BxActivity.class).setup().get();
        RemindNotification.CreateRemindNotification(game, "Come back", 24);
        // Across the two calls, the repeat hours and first-time flag keep the first call's values
        // while the message takes the second's.
        RemindNotification.CreateRemindNotification(game, "Come back now", 12);

        assertEquals(24, prefs.getInt("remind_notification_repeat_hours", 0));
        assertEquals(1, prefs.getInt("remind_notification_first_time", 0));
        assertEquals("Come back now", prefs.getString("remind_notification_message", null));
        long start = prefs.getLong("remind_notification_last_time", 0);
        // The start time is stored as nonzero and becomes the alarm's trigger time.
        assertTrue(start > 0);

        List<ScheduledAlarm> alarms = shadowOf(context.getSystemService(AlarmManager.class)).getScheduledAlarms();
        // Both calls used the same PendingIntent, so one alarm remains, repeating every 24 hours.
        assertEquals(1, alarms.size());
        ScheduledAlarm alarm = alarms.get(0);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(start, alarm.getTriggerAtMs());
        assertEquals(24 * AlarmManager.INTERVAL_HOUR, alarm.getIntervalMs());
        assertEquals(BxService.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void serviceNotifiesOfTheReminderUpToTheMaxRepeats() {
        ActivityController<BxActivity> game = Robolectric.buildActivity(BxActivity.class).setup();
        RemindNotification.CreateRemindNotification(game.get(), "Come back", 24);
        setGameNotifications(1, 2);
        // The service skips posting while the game runs, so the activity is destroyed first.
        game.pause().stop().destroy();

        startService();
        Notification posted = notifications.getNotification(GameNotificationsManager.REMIND_NOTIFICATION_ID);
        assertEquals("Come back", shadowOf(posted).getContentText());
        // The title is the app's label.
        assertEquals("Galvenor", shadowOf(posted).getContentTitle());
        // The notification's number equals the reminder id, 1.
        assertEquals(GameNotificationsManager.REMIND_NOTIFICATION_ID, posted.number);
        assertEquals(R.drawable.ic_stat_notify_msg, posted.getSmallIcon().getResId());
        // Tapping it opens BxActivity.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(BxActivity.class.getName(), tap.getComponent().getClassName());
        // Each post raises the repeat counter by one.
        assertEquals(1, prefs.getInt("game_notifications_current_repeats", 0));

        startService();
        assertEquals(2, prefs.getInt("game_notifications_current_repeats", 0));
        // With the counter at the cap of 2, a third start posts nothing even after the shown ones
        // are cleared, and the counter stays 2.
        context.getSystemService(NotificationManager.class).cancelAll();
        startService();
        assertEquals(0, notifications.size());
        assertEquals(2, prefs.getInt("game_notifications_current_repeats", 0));
    }

    @Test
    public void nothingIsPostedWithoutAReminderWhileTheGameRunsOrWhenInactive() {
        setGameNotifications(1, 2);
        // With no stored message nothing is posted.
        startService();
        assertEquals(0, notifications.size());

        ActivityController<BxActivity> game = Robolectric.buildActivity(BxActivity.class).setup();
        RemindNotification.CreateRemindNotification(game.get(), "Come back", 24);
        // A stored reminder is still not posted while the game runs.
        startService();
        assertEquals(0, notifications.size());

        game.pause().stop().destroy();
        setGameNotifications(0, 2);
        // With the active flag at 0 nothing posts and the counter stays 0.
        startService();
        assertEquals(0, notifications.size());
        assertEquals(0, prefs.getInt("game_notifications_current_repeats", 0));
    }

    @Test
    public void aNotificationWithAUrlOpensIt() {
        BxService service = Robolectric.setupService(BxService.class);
        // A non-empty URL makes the tap intent ACTION_VIEW on that URL.
        service.SendNotification("News", "Title", "News", "-", "https://example.com/news", false, 5);

        Intent tap = shadowOf(notifications.getNotification(5).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, tap.getAction());
        assertEquals("https://example.com/news", tap.getDataString());

        // An icon name with no drawable falls back to app_icon.
        service.SendNotification("News", "Title", "News", "no_such_icon", "", false, 6);
        assertEquals(R.drawable.app_icon, notifications.getNotification(6).getSmallIcon().getResId());
    }
}
