// Stand-in for the Facebook ad SDK's interstitial, an ad service that cannot run here: it always
// loads, telling its listener on the UI thread after the call returns.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final String mPlacementId;
    private InterstitialAdListener mListener;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        Log.i("FacebookAds", "loadAd " + mPlacementId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null)
                mListener.onAdLoaded(this);
        });
    }

    public void destroy() {
        // Only logs; the real destroy releases the ad. This stub also has no show().
        Log.i("FacebookAds", "destroy " + mPlacementId);
    }
}
