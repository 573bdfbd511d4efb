/*
 * AdMob banner listener that only logs. Load success and failures are written to the log, and the
 * open, close and leave callbacks do nothing.
 */
package com.galvenor;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class BxAdMobBannerListener extends AdListener {

    final BxAdMobBannerRunnable bannerRunnable;

    BxAdMobBannerListener(BxAdMobBannerRunnable runnable) {
        bannerRunnable = runnable;
    }

    @Override
    public void onAdLoaded() {
        Log.i("ADMOB","onAdLoaded ");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Logs the received code followed by the SDK's internal-error, invalid-request,
        // network-error and no-fill constants, so the number can be matched against them in the
        // log.
        Log.i("ADMOB","onAdFailedToLoad - errorCode = "+Integer.toString(errorCode) + "\nList: " + Integer.toString(AdRequest.ERROR_CODE_INTERNAL_ERROR)
        + "-" + Integer.toString(AdRequest.ERROR_CODE_INVALID_REQUEST)
        + "-" + Integer.toString(AdRequest.ERROR_CODE_NETWORK_ERROR)
        + "-" + Integer.toString(AdRequest.ERROR_CODE_NO_FILL));
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdLeftApplication() {
    }
}
