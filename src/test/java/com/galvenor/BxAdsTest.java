/*
 * Robolectric tests for BxAds and its listener, retry and timer classes. Each test starts from a
 * launched activity with Play services installed and the main looper idled, so the AdColony
 * requests, AdMob runnables, Facebook load and Heyzap start have completed. Listeners are then
 * called directly, and the static BxAds fields and the messages logged for the game are checked;
 * several tests wait for the Google sign-in that follows a closed ad.
 */
package com.galvenor;

import static com.galvenor.BxActivityTest.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyZone;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.example.games.basegameutils.BaseGameActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class BxAdsTest {
    /**
     * Log lines for the two messages BxAds sends to the game, as the Unity log records them.
     */
    private static final String SHOWED = "BxAds.OnInterstitialSuccesfullyShowed()";
    private static final String HID = "BxAds.OnInterstitialHide()";

    private BxActivity activity;

    @Before
    public void launch() {
        // BxAds state is static and outlives a test, and a value of 1 stops loaded ads from arming
        // exit slots, so it is reset before launching.
        BxAds._adShowingOnExit = 0;
        activity = GooglePlayGamesTest.launch(true);
        // Runs the setup runnables OnCreate posted to the UI thread.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> gameMessages() {
        // Keeps only messages addressed to the BxAds game object, in order.
        return logs("Unity").stream().filter(line -> line.startsWith("BxAds.")).collect(Collectors.toList());
    }

    /**
     * Sign-in starts from a Timer thread 1000 ms after an ad closes, so this polls up to 50 times
     * with 100 ms sleeps, about five seconds, idling the looper each round so work posted back to
     * it runs.
     */
    private void awaitSignIn() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            idle();
            IntentForResult started = GooglePlayGamesTest.nextScreen(activity);
            if (started != null) {
                // The first screen started must be the sign-in request.
                assertEquals(BaseGameActivity.RC_SIGN_IN, started.requestCode);
                return;
            }
            Thread.sleep(100);
        }
        fail("sign-in did not begin");
    }

    @Test
    public void settingsAreTheAppsValuesElseTheDefault() {
        assertEquals(activity.getString(R.string.adMobBannerId), BxAds.getBXvalues("adMobBannerId", "none"));
        // The app defines no gpBtnMarginLeft string, so the default comes back.
        assertEquals("10", BxAds.getBXvalues("gpBtnMarginLeft", "10"));
    }

    @Test
    public void adColonyAdsAreKeptWhenFilledAndRequestedAgainWhenClosed() {
        assertTrue(logs("AdColony").get(0).startsWith("configure " + activity.getString(R.string.adColonyAppId)));
        // After launch both AdColony requests have filled and their ads are held.
        assertTrue(BxAds._adColonyInterstitialAdAvailable);
        assertTrue(BxAds._adColonyRewardedAdAvailable);
        AdColonyInterstitial interstitial = BxAds._AdColonyInterstitialAd;
        AdColonyInterstitial rewarded = BxAds._AdColonyRewardedAd;

        // Opening then closing each ad sends shown then hide to the game and clears its
        // availability and held ad.
        new BxAdColonyInterstitialListener().onOpened(interstitial);
        new BxAdColonyInterstitialListener().onClosed(interstitial);
        assertFalse(BxAds._adColonyInterstitialAdAvailable);
        assertNull(BxAds._AdColonyInterstitialAd);
        new BxAdColonyRewardedListener().onOpened(rewarded);
        new BxAdColonyRewardedListener().onClosed(rewarded);
        assertFalse(BxAds._adColonyRewardedAdAvailable);
        assertNull(BxAds._AdColonyRewardedAd);
        assertEquals(List.of(SHOWED, HID, SHOWED, HID), gameMessages());

        // Closing also requested new ads; idling lets them fill, giving new objects.
        idle();
        assertTrue(BxAds._adColonyInterstitialAdAvailable);
        assertNotSame(interstitial, BxAds._AdColonyInterstitialAd);
        assertTrue(BxAds._adColonyRewardedAdAvailable);
        assertNotSame(rewarded, BxAds._AdColonyRewardedAd);
    }

    @Test
    public void adColonyAdsAreClearedWhenUnfilledAndRetried() {
        BxAdColonyInterstitialListener interstitial = new BxAdColonyInterstitialListener();
        // No fill clears the flag and the held ad for each kind.
        interstitial.onRequestNotFilled(new AdColonyZone());
        BxAdColonyRewardedListener rewarded = new BxAdColonyRewardedListener();
        rewarded.onRequestNotFilled(new AdColonyZone());
        assertFalse(BxAds._adColonyInterstitialAdAvailable);
        assertNull(BxAds._AdColonyInterstitialAd);
        assertFalse(BxAds._adColonyRewardedAdAvailable);
        assertNull(BxAds._AdColonyRewardedAd);

        // Run directly here, the retry tasks request again, and idling fills both.
        new BxAdColonyRetryTask(interstitial).run();
        new BxAdColonyRewardedRetryTask(rewarded).run();
        idle();
        assertNotNull(BxAds._AdColonyInterstitialAd);
        assertNotNull(BxAds._AdColonyRewardedAd);
    }

    @Test
    public void adColonyAdsAreClearedWhenTheAppIsLeft() {
        // Leaving the app for an ad clears both kinds as well.
        new BxAdColonyInterstitialListener().onLeftApplication(BxAds._AdColonyInterstitialAd);
        new BxAdColonyRewardedListener().onLeftApplication(BxAds._AdColonyRewardedAd);
        idle();

        assertFalse(BxAds._adColonyInterstitialAdAvailable);
        assertNull(BxAds._AdColonyInterstitialAd);
        assertFalse(BxAds._adColonyRewardedAdAvailable);
        assertNull(BxAds._AdColonyRewardedAd);
    }

    @Test
    public void adMobBannerLoadsHiddenAtTheBottom() {
        AdView banner = BxAds._adMobBanner;
        RelativeLayout.LayoutParams lay = (RelativeLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, lay.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The banner sits in a layout added to the content view and stays GONE even though it has
        // loaded.
        assertSame(activity.findViewById(android.R.id.content), banner.getParent().getParent());
        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(logs("AdMob").contains("banner SMART_BANNER " + activity.getString(R.string.adMobBannerId)));
        assertTrue(logs("ADMOB").contains("onAdLoaded "));

        // A load failure is logged with its error code even with a null constructor argument.
        new BxAdMobBannerListener(null).onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        assertTrue(logs("ADMOB").contains("onAdFailedToLoad - errorCode = 3\nList: 0-1-2-3"));
    }

    @Test
    public void adMobInterstitialArmsTheExitSlotAndSignsInAfterItCloses() throws InterruptedException {
        assertTrue(logs("AdMob").contains("interstitial " + activity.getString(R.string.adMobInterstitialId)));
        // A loaded AdMob interstitial sets both its availability and its exit slot to 1.
        assertEquals(1, BxAds._isAdMobInterstitialAvailable);
        assertEquals(1, BxAds._admobOnExit);

        BxAdMobInterstitialListener listener = new BxAdMobInterstitialListener(null);
        listener.onAdOpened();
        listener.onAdClosed();
        // Closing clears the exit slot and, shortly after, starts sign-in.
        assertEquals(0, BxAds._admobOnExit);
        assertEquals(List.of(SHOWED, HID), gameMessages());
        awaitSignIn();
    }

    @Test
    public void anAdThatLoadsWhileAnExitAdShowsArmsNoExitSlot() {
        BxAds._admobOnExit = 0;
        BxAds._heyzapOnExit = 0;
        // While an exit ad shows, ads that load must leave their exit slots at 0.
        BxAds._adShowingOnExit = 1;

        new BxAdMobInterstitialListener(null).onAdLoaded();
        new BxHeyzapStatusListener(null).onAvailable("default");

        assertEquals(0, BxAds._admobOnExit);
        assertEquals(0, BxAds._heyzapOnExit);
    }

    @Test
    public void facebookInterstitialIsReloadedAfterItIsDismissed() throws InterruptedException {
        assertTrue(logs("FacebookAds").contains("loadAd " + activity.getString(R.string.fbPlacementId)));
        BxAds.FBInterstitial fb = BxAds._fbInterstitial;
        // The Facebook ad loaded during launch with the placement id.
        assertTrue(fb._available);

        BxFBInterstitialListener listener = new BxFBInterstitialListener(fb);
        listener.onInterstitialDisplayed(fb._interstitial);
        // Display marks the ad unavailable; dismissal sends the messages, reloads it and signs in,
        // so it is available again after the wait.
        assertFalse(fb._available);
        listener.onInterstitialDismissed(fb._interstitial);
        assertEquals(List.of(SHOWED, HID), gameMessages());

        awaitSignIn();
        assertTrue(fb._available);
    }

    @Test
    public void facebookExitAdIsNotReloaded() {
        BxAds.FBInterstitial fb = BxAds._fbInterstitial;
        // Dismissing an ad shown on exit must not reload it, so it stays unavailable.
        BxAds._adShowingOnExit = 1;
        BxFBInterstitialListener listener = new BxFBInterstitialListener(fb);
        listener.onInterstitialDisplayed(fb._interstitial);
        listener.onInterstitialDismissed(fb._interstitial);
        idle();

        assertFalse(fb._available);
        assertEquals(List.of(SHOWED, HID), gameMessages());
    }

    @Test
    public void heyzapStartsWithItsIdAndArmsTheExitSlot() {
        assertTrue(BxAds._heyzapInitialized);
        assertTrue(logs("Heyzap").contains("start " + activity.getString(R.string.heyzapId)));
        assertEquals(1, BxAds._heyzapOnExit);

        BxHeyzapStatusListener listener = new BxHeyzapStatusListener(null);
        listener.onShow("default");
        listener.onClick("default");
        // Showing or clicking the Heyzap ad clears its exit slot, and a later onAvailable leaves
        // it at 0.
        assertEquals(0, BxAds._heyzapOnExit);
        listener.onAvailable("default");
        listener.onHide("default");
        assertEquals(0, BxAds._heyzapOnExit);
        assertEquals(List.of(SHOWED, HID), gameMessages());
    }

    @Test
    public void signsInShortlyAfterAnAd() throws InterruptedException {
        BxAds.GooglePlayServicesLogin();
        // Nothing starts at once; the timer delays sign-in.
        assertNull(GooglePlayGamesTest.nextScreen(activity));

        awaitSignIn();
    }
}
