/*
 * Creates a fresh AdMob interstitial for the stored unit id, replaces BxAds' static instance with
 * it, starts loading and attaches BxAdMobInterstitialListener. Each run discards the previous
 * instance.
 */
package com.galvenor;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

class BxAdMobInterstitialRunnable implements Runnable {

    private final String interstitialId;

    BxAdMobInterstitialRunnable(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    @Override
    public void run() {
        // The interstitial is built with BxAds._mainActivity, so that field must be set before
        // this runs.
        BxAds._adMobInterstitial = new InterstitialAd(BxAds._mainActivity);
        BxAds._adMobInterstitial.setAdUnitId(interstitialId);

        // Create ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Begin loading your interstitial.
        BxAds._adMobInterstitial.loadAd(adRequest);

        // Set the AdListener.
        BxAds._adMobInterstitial.setAdListener(new BxAdMobInterstitialListener(this));

    }
}
