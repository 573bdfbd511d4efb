/*
 * Same state-tracking pattern as the interstitial listener, but for BxAds' rewarded AdColony ad.
 * Filled stores the ad and sets availability, while close, leaving the app and unfilled clear
 * both. A close reloads at once, and unfilled schedules BxAdColonyRewardedRetryTask after 30
 * seconds.
 */
package com.galvenor;

import com.adcolony.sdk.AdColonyInterstitial;
import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;

import java.util.Timer;
import java.util.TimerTask;

class BxAdColonyRewardedListener extends AdColonyInterstitialListener {
    @Override
    public void onClosed(AdColonyInterstitial ad)
    {
        BxAds.BxLog("ADCOLONY - onClosed()");
        super.onClosed(ad);

        BxAds._adColonyRewardedAdAvailable = false;
        BxAds._AdColonyRewardedAd = null;

        // Rewarded closes go through the same hide hook that interstitials use.
        BxAds.OnInterstitialHide();

        //Cargamos el intersticial para tenerlo listo.
        BxAds.AdColonyLoadRewardedAd();
    }

    @Override
    public void onLeftApplication(AdColonyInterstitial ad)
    {
        BxAds.BxLog("ADCOLONY - onLeftApplication()");
        super.onLeftApplication(ad);

        BxAds._adColonyRewardedAdAvailable = false;
        BxAds._AdColonyRewardedAd = null;
    }

    @Override
    public void onOpened(AdColonyInterstitial ad)
    {
        BxAds.BxLog("ADCOLONY - onOpened()");
        super.onOpened(ad);

        BxAds.OnInterstitialSuccesfullyShowed();
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone)
    {
        BxAds.BxLog("ADCOLONY - onRequestNotFilled()");
        super.onRequestNotFilled(zone);

        BxAds._adColonyRewardedAdAvailable = false;
        BxAds._AdColonyRewardedAd = null;

        Timer adColonyRequestTimer = new Timer();
        TimerTask adColonyRequestTask = new BxAdColonyRewardedRetryTask(this);
        // A new Timer per unfilled request, firing once after 30000 ms.
        adColonyRequestTimer.schedule(adColonyRequestTask, 30000);
    }

    @Override
    public void onRequestFilled(AdColonyInterstitial ad)
    {
        BxAds.BxLog("ADCOLONY - onRequestFilled()");

        // Stored without calling the superclass, as in the interstitial listener.
        BxAds._adColonyRewardedAdAvailable = true;
        BxAds._AdColonyRewardedAd = ad;
    }
}
