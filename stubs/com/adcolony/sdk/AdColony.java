// Stand-in for the AdColony ad SDK, an ad service that cannot run here. It always has an ad:
// a request is filled on the UI thread after the call returns.
package com.adcolony.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Arrays;

public class AdColony {
    public static void configure(Activity activity, String appId, String... zoneIds) {
        // Only logs; the real configure sets up the SDK for these zones.
        Log.i("AdColony", "configure " + appId + " " + Arrays.toString(zoneIds));
    }

    public static void requestInterstitial(String zoneId, AdColonyInterstitialListener listener) {
        Log.i("AdColony", "requestInterstitial " + zoneId);
        new Handler(Looper.getMainLooper()).post(() -> listener.onRequestFilled(new AdColonyInterstitial()));
    }
}
