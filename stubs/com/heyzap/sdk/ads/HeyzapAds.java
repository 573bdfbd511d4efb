// Stand-in for the Heyzap ad SDK, an ad service that cannot run here: once started it always has
// an interstitial, told to the status listener on the UI thread after the call returns.
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class HeyzapAds {
    public interface OnStatusListener {
        void onShow(String tag);

        void onClick(String tag);

        void onHide(String tag);

        void onFailedToShow(String tag);

        void onAvailable(String tag);

        void onFailedToFetch(String tag);

        void onAudioStarted();

        void onAudioFinished();
    }

    public static void start(String publisherId, Activity activity) {
        Log.i("Heyzap", "start " + publisherId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (InterstitialAd.sListener != null)
                InterstitialAd.sListener.onAvailable("default");
        });
    }
}
