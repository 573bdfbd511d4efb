/*
 * Timer task that retries loading the rewarded AdColony ad once after an unfilled request. It runs
 * on the Timer's background thread and logs any exception.
 */
package com.galvenor;

import java.util.TimerTask;

class BxAdColonyRewardedRetryTask extends TimerTask {

    final BxAdColonyRewardedListener listener;

    BxAdColonyRewardedRetryTask(BxAdColonyRewardedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The catch keeps an exception from ending the Timer's thread. Only a log line records the
        // failure.
        try
        {
            BxAds.BxLog("ADCOLONY - onRequestNotFilled() - adColonyRequestTimer");

            //Attempt to load the rewarded ad.
            BxAds.AdColonyLoadRewardedAd();
        }
        catch (Exception e)
        {
            BxAds.BxLog("ADCOLONY - onRequestNotFilled() - adColonyRequestTimer - catch Exception: " + e);
        }
    }
}
