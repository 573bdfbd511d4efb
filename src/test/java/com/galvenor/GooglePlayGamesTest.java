/*
 * Robolectric tests for BxActivity's Google Play Games calls. launch installs or omits the Play
 * services package before setup, nextScreen pops the next activity started for a result, and
 * answerSignIn completes the sign-in screen with a chosen result. Together they show that
 * leaderboard and achievement screens wait for sign-in, that score and achievement updates made
 * before sign-in are dropped, and that nothing starts without Play services.
 */
package com.galvenor;

import static com.galvenor.BxActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;

import com.google.example.games.basegameutils.BaseGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayGamesTest {

    static BxActivity launch(boolean playServices) {
        if (playServices) {
            // Installing the package before setup lets the Play services check made during launch
            // find it.
            PackageInfo gms = new PackageInfo();
            gms.packageName = "com.google.android.gms";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gms);
        }
        return Robolectric.buildActivity(BxActivity.class).setup().get();
    }

    static IntentForResult nextScreen(Activity activity) {
        // Each call removes the screen it returns; null when nothing is left.
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    static void answerSignIn(BxActivity activity, int result) {
        IntentForResult signIn = nextScreen(activity);
        assertEquals(BaseGameActivity.ACTION_SIGN_IN, signIn.intent.getAction());
        assertEquals(BaseGameActivity.RC_SIGN_IN, signIn.requestCode);
        // Feeds the result back as though the sign-in screen had finished.
        shadowOf(activity).receiveResult(signIn.intent, result, null);
    }

    @Test
    public void signsInThroughTheSignInScreen() {
        BxActivity activity = launch(true);
        // Launch alone does not sign in.
        assertFalse(activity.isGoogleServicesSignedIn());

        activity.googleServicesSignIn();
        answerSignIn(activity, Activity.RESULT_OK);

        assertTrue(activity.isGoogleServicesSignedIn());
    }

    @Test
    public void leaderboardWaitsForSignInAndScoresNeedIt() {
        BxActivity activity = launch(true);
        // A score submitted before sign-in is dropped: only the later submission is logged.
        activity.googleServicesSubmitScore("lb1", 5);
        // The leaderboard request starts sign-in and waits for it.
        activity.googleServicesShowLeaderboard("lb1");
        answerSignIn(activity, Activity.RESULT_OK);

        IntentForResult leaderboard = nextScreen(activity);
        // The request code and id extra the test expects for a single leaderboard.
        assertEquals(22222, leaderboard.requestCode);
        assertEquals("lb1", leaderboard.intent.getStringExtra("id"));

        activity.googleServicesShowLeaderboard("lb2");
        // Once signed in, screens start at once without another sign-in.
        assertEquals("lb2", nextScreen(activity).intent.getStringExtra("id"));
        activity.googleServicesShowLeaderboards();
        assertEquals(33333, nextScreen(activity).requestCode);
        activity.googleServicesSubmitScore("lb1", 42);
        assertEquals(List.of("submitScore lb1 42"), logs("Games"));
    }

    @Test
    public void achievementsWaitForSignInAndUpdatesNeedIt() {
        BxActivity activity = launch(true);
        // The unlock before sign-in is dropped, like the early score.
        activity.googleServicesUnlockAchievement("a1");
        activity.googleServicesShowAchievements();
        answerSignIn(activity, Activity.RESULT_OK);

        assertEquals(11111, nextScreen(activity).requestCode);
        activity.googleServicesShowAchievements();
        assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS", nextScreen(activity).intent.getAction());
        activity.googleServicesUnlockAchievement("a2");
        activity.googleServicesUnlockIncrementalAchievement("a3", 4);
        assertEquals(List.of("unlock a2", "increment a3 4"), logs("Games"));
    }

    @Test
    public void aLeaderboardRequestWinsAndAchievementsWaitForTheNextSignIn() {
        BxActivity activity = launch(true);
        // Both calls start a sign-in screen; the first is discarded so answerSignIn answers the
        // second.
        activity.googleServicesShowAchievements();
        activity.googleServicesShowLeaderboards();
        nextScreen(activity);
        answerSignIn(activity, Activity.RESULT_OK);

        assertEquals(33333, nextScreen(activity).requestCode);
        // Only the leaderboards screen follows; the achievements request waits for the next
        // sign-in.
        assertNull(nextScreen(activity));
        activity.googleServicesSignIn();
        answerSignIn(activity, Activity.RESULT_OK);
        assertEquals(11111, nextScreen(activity).requestCode);
    }

    @Test
    public void failedSignInDropsWhatWasWaiting() {
        BxActivity activity = launch(true);
        activity.googleServicesShowLeaderboard("lb1");
        // A canceled sign-in leaves the player signed out and discards the leaderboard request, so
        // none shows after the next sign-in.
        answerSignIn(activity, Activity.RESULT_CANCELED);
        assertFalse(activity.isGoogleServicesSignedIn());

        activity.googleServicesSignIn();
        answerSignIn(activity, Activity.RESULT_OK);
        assertTrue(activity.isGoogleServicesSignedIn());
        assertNull(nextScreen(activity));
    }

    @Test
    public void withoutPlayServicesNoSignInBegins() {
        BxActivity activity = launch(false);
        activity.googleServicesShowLeaderboard("lb1");
        activity.googleServicesShowAchievements();
        activity.googleServicesSignIn();

        // Without the package, none of these calls starts any screen.
        assertNull(nextScreen(activity));
    }

    @Test
    public void plusOneButtonShowsHidesAndOpensTheStorePage() {
        BxActivity activity = launch(false);
        // The plus-one button works without Play services.
        activity.googleServicesShowPlusOne();
        assertEquals(View.VISIBLE, activity._mPlusOneMediumButton.getVisibility());

        activity._mPlusOneMediumButton.performClick();
        IntentForResult tap = nextScreen(activity);
        assertEquals(0, tap.requestCode);
        assertEquals(Intent.ACTION_VIEW, tap.intent.getAction());
        // A tap opens the store page for the app's package with request code 0.
        assertEquals("https://market.android.com/details?id=com.galvenor", tap.intent.getDataString());

        activity.googleServicesHidePlusOne();
        assertEquals(View.INVISIBLE, activity._mPlusOneMediumButton.getVisibility());
    }
}
