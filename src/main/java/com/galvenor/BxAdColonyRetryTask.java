/*
 * Timer task that retries loading the AdColony interstitial once, 30 seconds after an unfilled
 * request. It runs on the Timer's background thread and logs any exception it catches.
 */
package com.galvenor;

import java.util.TimerTask;

class BxAdColonyRetryTask extends TimerTask {

    final BxAdColonyInterstitialListener listener;

    BxAdColonyRetryTask(BxAdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The catch keeps a failed load from escaping run, where an uncaught exception would end
        // the Timer's thread.
        try
        {
            BxAds.BxLog("ADCOLONY - onRequestNotFilled() - adColonyRequestTimer");

            //Attempt to load interstitial.
            BxAds.AdColonyLoadInterstitialAd();
        }
        catch (Exception e)
        {
            BxAds.BxLog("ADCOLONY - onRequestNotFilled() - adColonyRequestTimer - catch Exception: " + e);
        }
    }
}
