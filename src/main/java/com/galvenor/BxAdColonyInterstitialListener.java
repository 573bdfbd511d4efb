/*
 * Keeps BxAds' static AdColony interstitial state in step with SDK callbacks. A filled request
 * stores the ad and marks it available, while close, leaving the app and an unfilled request clear
 * both. A close reloads at once, and an unfilled request schedules a retry 30 seconds later
 * through BxAdColonyRetryTask. Open and close are also passed to BxAds' shared show and hide
 * hooks.
 */
package com.galvenor;

import android.util.Log;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Timer;
import java.util.TimerTask;

class BxAdColonyInterstitialListener extends AdColonyInterstitialListener {

    @Override
    public void onClosed(AdColonyInterstitial ad)
    {
        Log.v("BXADS","ADCOLONY - onClosed()");
        super.onClosed(ad);

        // Cleared before OnInterstitialHide runs, so that hook already sees no interstitial
        // available.
        BxAds._adColonyInterstitialAdAvailable = false;
        BxAds._AdColonyInterstitialAd = null;

        BxAds.OnInterstitialHide();

        //Call the reload function so the ad receive new content.
        BxAds.AdColonyLoadInterstitialAd();
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad)
    {
        BxAds.BxLog("ADCOLONY - onLeftApplication()");
        super.onLeftApplication(ad);

        // Clears the state but does not reload. Only onClosed and the retry task request a new ad.
        BxAds._adColonyInterstitialAdAvailable = false;
        BxAds._AdColonyInterstitialAd = null;
    }

    @Override
    public void onOpened(AdColonyInterstitial ad)
    {
        Log.v("BXADS","ADCOLONY - onOpened()");
        super.onOpened(ad);

        BxAds.OnInterstitialSuccesfullyShowed();
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone)
    {
        BxAds.BxLog("ADCOLONY - onRequestNotFilled()");
        super.onRequestNotFilled(zone);

        //Reset interstitial data.
        BxAds._adColonyInterstitialAdAvailable = false;
        BxAds._AdColonyInterstitialAd = null;

        //Add timer for retry request.
        Timer adColonyRequestTimer = new Timer();
        // Each unfilled request creates its own Timer and schedules a single run after 30000 ms,
        // which is 30 seconds.
        TimerTask adColonyRequestTask = new BxAdColonyRetryTask(this);
        adColonyRequestTimer.schedule(adColonyRequestTask, 30000);
    }

        @Override
    public void onRequestFilled(AdColonyInterstitial ad)
    {
        BxAds.BxLog("ADCOLONY - onRequestFilled()");

        // Unlike the other callbacks, this one does not call the superclass.
        BxAds._adColonyInterstitialAdAvailable = true;
        BxAds._AdColonyInterstitialAd = ad;
    }
}
