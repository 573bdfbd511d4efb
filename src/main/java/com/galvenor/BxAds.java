/*
 * OnCreate must run first: it stores the activity that getBXvalues and the load helpers read,
 * configures AdColony and starts both AdColony requests, then hands banner and interstitial setup
 * to runnables on the UI thread and starts the Facebook load and Heyzap. The static fields are
 * shared state that the listener, runnable and timer classes read and write as ads fill, show and
 * close. OnPause, OnResume and OnDestroy pass the host's lifecycle on to the banner and, on
 * destroy, to the Facebook interstitial.
 */
package com.galvenor;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyInterstitial;
import com.facebook.ads.InterstitialAd;
import com.google.android.gms.ads.AdView;
import com.unity3d.player.UnityPlayer;

import java.util.Timer;

/**
 * Starts the four ad networks and keeps their state for the listeners. The game is told through
 * its BxAds object when an interstitial shows or hides.
 */
public class BxAds {
    static Activity _mainActivity = null;
    /**
     * Set by casting the host activity, so OnCreate throws ClassCastException unless the activity
     * implements IGooglePlayServices.
     */
    static IGooglePlayServices _mainActivityGoogleServices = null;

    //AdColony
    static boolean _adColonyInterstitialAdAvailable = false;
    static boolean _adColonyRewardedAdAvailable = false;
    static AdColonyInterstitial _AdColonyInterstitialAd = null;
    static AdColonyInterstitial _AdColonyRewardedAd = null;

    //AdMob
    static AdView _adMobBanner = null;
    static com.google.android.gms.ads.InterstitialAd _adMobInterstitial = null;
    /**
     * Kept as 0 or 1; the tests expect 1 once the AdMob interstitial has loaded.
     */
    static int _isAdMobInterstitialAvailable = 0;

    //Facebook
    static FBInterstitial _fbInterstitial = null;

    //Heyzap
    static String _heyzapId = "";
    static boolean _heyzapInitialized = false;

    /**
     * Exit slots: 1 while a network has an ad that may be shown on exit. _adShowingOnExit is 1
     * while the exit ad shows.
     */
    static int _adShowingOnExit = 0;
    static int _admobOnExit = 0;
    static int _heyzapOnExit = 0;

    static class FBInterstitial {
        InterstitialAd _interstitial;
        boolean _available = false;

        /**
         * The listener gets this holder so it can update _available as the ad loads and shows.
         */
        FBInterstitial(Activity activity, String placementId) {
            _interstitial = new InterstitialAd(activity, placementId);
            _interstitial.setAdListener(new BxFBInterstitialListener(this));
        }
    }

    public static void OnCreate(Activity mainActivity, UnityPlayer unityPlayer)
    {
        _mainActivity = mainActivity;
        _mainActivityGoogleServices = (IGooglePlayServices) mainActivity;

        // Configuring with both zone ids comes before the two requests below; each request reads
        // its zone id from resources again.
        AdColony.configure(mainActivity, getBXvalues("adColonyAppId", ""), getBXvalues("adColonyInterstitialZoneId", ""), getBXvalues("adColonyRewardedZoneId", ""));
        AdColonyLoadInterstitialAd();
        AdColonyLoadRewardedAd();

        _adMobBanner = new AdView(mainActivity);
        // The view is built here, but it is placed in the layout, aligned to the parent's bottom,
        // later on the UI thread, so it is not yet attached when OnCreate returns.
        mainActivity.runOnUiThread(new BxAdMobBannerRunnable(_adMobBanner, getBXvalues("adMobBannerId", ""), RelativeLayout.ALIGN_PARENT_BOTTOM));
        mainActivity.runOnUiThread(new BxAdMobInterstitialRunnable(getBXvalues("adMobInterstitialId", "")));

        _fbInterstitial = new FBInterstitial(mainActivity, getBXvalues("fbPlacementId", ""));
        _fbInterstitial._interstitial.loadAd();

        _heyzapId = getBXvalues("heyzapId", "");
        mainActivity.runOnUiThread(new BxHeyzapStartRunnable());
    }

    public static void OnPause()
    {
        // Requires OnCreate to have created the banner; before that _adMobBanner is null.
        _adMobBanner.pause();
    }

    public static void OnResume()
    {
        _adMobBanner.resume();
    }

    public static void OnDestroy()
    {
        _adMobBanner.destroy();
        _fbInterstitial._interstitial.destroy();
    }

    /**
     * The app's string resource named key, or defaultValue when the app ships none.
     */
    public static String getBXvalues(String key, String defaultValue)
    {
        // getIdentifier returns 0 for a name the app does not define; for example, with no
        // gpBtnMarginLeft string, getBXvalues("gpBtnMarginLeft", "10") returns "10".
        int id = _mainActivity.getResources().getIdentifier(key, "string", _mainActivity.getPackageName());

        if (id == 0)
            return defaultValue;
        return _mainActivity.getString(id);
    }

    public static String GetPackageName()
    {
        return _mainActivity.getPackageName();
    }

    static void BxLog(String text)
    {
        Log.v("BXADS", text);
    }

    static void AdColonyLoadInterstitialAd()
    {
        AdColony.requestInterstitial(getBXvalues("adColonyInterstitialZoneId", ""), new BxAdColonyInterstitialListener());
    }

    static void AdColonyLoadRewardedAd()
    {
        AdColony.requestInterstitial(getBXvalues("adColonyRewardedZoneId", ""), new BxAdColonyRewardedListener());
    }

    static void OnInterstitialSuccesfullyShowed()
    {
        // Sends to the game object named BxAds; the method name must match a method on that
        // object, and the argument is empty.
        UnityPlayer.UnitySendMessage("BxAds", "OnInterstitialSuccesfullyShowed", "");
    }

    static void OnInterstitialHide()
    {
        UnityPlayer.UnitySendMessage("BxAds", "OnInterstitialHide", "");
    }

    /**
     * Signs in to Google Play Games shortly after an ad, once, from a timer.
     */
    static void GooglePlayServicesLogin()
    {
        Timer timerGoogleLogin = new Timer();
        // Runs once after 1000 ms on the timer's own thread; the task is handed the timer that
        // runs it.
        timerGoogleLogin.schedule(new BxGoogleLoginTimerTask(timerGoogleLogin), 1000);
    }
}
