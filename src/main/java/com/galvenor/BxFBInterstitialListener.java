/*
 * Tracks one Facebook interstitial through its availability flag. Loading sets it, and display
 * clears it and runs BxAds' shown hook. Dismissal runs the hide hook and, unless the exit ad is
 * showing, triggers a Google Play login and reloads the same ad object.
 */
package com.galvenor;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class BxFBInterstitialListener implements InterstitialAdListener {

    final BxAds.FBInterstitial interstitial;

    BxFBInterstitialListener(BxAds.FBInterstitial interstitial) {
        this.interstitial = interstitial;
    }

    // 1. Interstitial ad displayed callback
    @Override
    public void onInterstitialDisplayed(Ad ad) {

        // Cleared on display, so the same ad is not reported available again until the next
        // onAdLoaded.
        interstitial._available = false;

        BxAds.OnInterstitialSuccesfullyShowed();

        BxAds.BxLog("FB - interstitial showed");
    }

    // 2. Interstitial dismissed callback
    @Override
    public void onInterstitialDismissed(Ad ad) {

        BxAds.OnInterstitialHide();

        // When _adShowingOnExit is 1, both the login and the reload are skipped.
        if (BxAds._adShowingOnExit != 1) {
            BxAds.GooglePlayServicesLogin();
            interstitial._interstitial.loadAd();
        }

        BxAds.BxLog("FB - interstitial dismissed");
    }

    // 3. Ad Error callback
    @Override
    public void onError(Ad ad, AdError error) {

    }

    // 4. Implementing the AdListener interface
    @Override
    public void onAdLoaded(Ad ad) {
        // Set only here, and onError leaves the flag unchanged.
        interstitial._available = true;

        BxAds.BxLog("FB - interstitial available");
    }

    // 5. Ad clicked callback
    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
