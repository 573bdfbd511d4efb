/*
 * Starts the Heyzap SDK with BxAds' id and activity, marks it initialized, then registers the
 * interstitial status listener.
 */
package com.galvenor;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

class BxHeyzapStartRunnable implements Runnable {
    public void run() {
        HeyzapAds.start(BxAds._heyzapId, BxAds._mainActivity);
        // Set after start returns, so if start throws the flag stays unset.
        BxAds._heyzapInitialized = true;

        InterstitialAd.setOnStatusListener(new BxHeyzapStatusListener(this));
    }
}
