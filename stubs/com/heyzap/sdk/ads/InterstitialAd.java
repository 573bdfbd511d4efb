// Stand-in for Heyzap's interstitial: it holds the status listener.
package com.heyzap.sdk.ads;

/**
 * Lacks the real fetch() and display().
 */
public class InterstitialAd {
    static HeyzapAds.OnStatusListener sListener;

    public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
        sListener = listener;
    }
}
