/*
 * Robolectric tests that drive BxActivity through its whole lifecycle and check, through logged
 * messages, that each step reaches the Unity player, the AdMob banner and the language hand-off.
 * logs is the shared helper the other test classes import to read those messages by tag.
 */
package com.galvenor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BxActivityTest {

    /**
     * Returns the messages logged under tag, in the order they were logged.
     */
    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launchesTheGame() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        // A notification posted before launch; the count of 0 asserted below shows that starting
        // the game clears it.
        notifications.notify(7, new Notification.Builder(app).setSmallIcon(R.drawable.app_icon).build());

        ActivityController<BxActivity> controller = Robolectric.buildActivity(BxActivity.class).setup();
        BxActivity activity = controller.get();

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The player is the content view's first child and fills it in both directions.
        assertSame(activity.mUnityPlayer, content.getChildAt(0));
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.mUnityPlayer.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, activity.mUnityPlayer.getLayoutParams().height);
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // Launching must have run BxAds.OnCreate with this activity.
        assertSame(activity, BxAds._mainActivity);

        RelativeLayout.LayoutParams plusOne = (RelativeLayout.LayoutParams) activity._mPlusOneMediumButton.getLayoutParams();
        assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
        // The plus-one button starts invisible, pinned to the top right with a 10-pixel top
        // margin.
        assertEquals(RelativeLayout.TRUE, plusOne.getRules()[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, plusOne.getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(10, plusOne.topMargin);
        assertEquals(0, shadowOf(notifications).size());
        assertTrue(BxActivity.isAppRunning());

        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Each lifecycle step must reach the player, which the logged lines checked below confirm.
        controller.pause().resume().configurationChange(landscape);
        controller.windowFocusChanged(false);
        // A KeyEvent built with characters is an ACTION_MULTIPLE event; it must be consumed and
        // reach the player as onKeyMultiple.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(0, "ab", 0, 0)));
        controller.pause().stop().destroy();

        // After destroy isAppRunning reports false again.
        assertFalse(BxActivity.isAppRunning());
        List<String> player = logs("Unity");
        String[] expected = {"init gles 1, 8888 false", "pause", "resume", "windowFocusChanged false", "quit"};
        for (String line : expected)
            assertTrue(line, player.contains(line));
        assertTrue(player.stream().anyMatch(line -> line.startsWith("configurationChanged")));
        assertTrue(player.stream().anyMatch(line -> line.startsWith("onKeyMultiple")));
        // The banner's lifecycle calls come through BxAds.OnPause, OnResume and OnDestroy.
        assertTrue(logs("AdMob").containsAll(List.of("banner pause", "banner resume", "banner destroy")));
    }

    @Test
    @Config(qualifiers = "fr")
    public void handsTheDeviceLanguageToTheGame() {
        Robolectric.buildActivity(BxActivity.class).setup();

        assertTrue(logs("Unity").contains("BxLanguage.SetLanguage(fr)"));
    }
}
