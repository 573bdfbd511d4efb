/*
 * Listener for the AdMob interstitial that feeds BxAds' static flags. Loading marks the ad
 * available, and it becomes the exit ad only if none is already set for exit. Closing runs the
 * hide hook, clears the exit flag and triggers a Google Play login. Opening runs the shown hook,
 * and failures are only logged.
 */
package com.galvenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BxAdMobInterstitialListener extends AdListener {

    final BxAdMobInterstitialRunnable interstitialRunnable;

    BxAdMobInterstitialListener(BxAdMobInterstitialRunnable runnable) {
        interstitialRunnable = runnable;
    }

    @Override
    public void onAdLoaded() {
        BxAds._isAdMobInterstitialAvailable = 1;
        // Claims the exit slot only when _adShowingOnExit is 0.
        if (BxAds._adShowingOnExit == 0)
            BxAds._admobOnExit = 1;

    }

    @Override
    public void onAdClosed() {
        BxAds.OnInterstitialHide();

        // After a close the exit flag is reset. The availability flag set in onAdLoaded is left as
        // it is, and no new load starts here.
        BxAds._admobOnExit = 0;
        BxAds.GooglePlayServicesLogin();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logs the error code next to the SDK's error constants for comparison.
        Log.i("ADMOB"," INTESTITIAL - onAdFailedToLoad - errorCode = "+Integer.toString(errorCode) + "\nList: " + Integer.toString(AdRequest.ERROR_CODE_INTERNAL_ERROR)
                + "-" + Integer.toString(AdRequest.ERROR_CODE_INVALID_REQUEST)
                + "-" + Integer.toString(AdRequest.ERROR_CODE_NETWORK_ERROR)
                + "-" + Integer.toString(AdRequest.ERROR_CODE_NO_FILL));
    }

    @Override
    public void onAdOpened() {
        BxAds.OnInterstitialSuccesfullyShowed();
    }

    @Override
    public void onAdLeftApplication() {
    }
}
