// Stand-in for AdMob's interstitial, an ad service that cannot run here: it always loads, telling
// its listener on the UI thread after the call returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private String mAdUnitId;
    private AdListener mListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    /**
     * Has no isLoaded() or show() here, which the real interstitial uses to display the ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdMob", "interstitial " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null)
                mListener.onAdLoaded();
        });
    }
}
