/*
 * Heyzap interstitial status listener that updates BxAds' exit-ad flag and forwards the shown and
 * hidden events to BxAds' hooks.
 */
package com.galvenor;

import com.heyzap.sdk.ads.HeyzapAds;

class BxHeyzapStatusListener implements HeyzapAds.OnStatusListener {

    final BxHeyzapStartRunnable startRunnable;

    BxHeyzapStatusListener(BxHeyzapStartRunnable runnable) {
        startRunnable = runnable;
    }

    public void onShow(String tag) {
        BxAds.OnInterstitialSuccesfullyShowed();
    }
    public void onClick(String tag) {
        // A click or a hide clears the Heyzap exit flag.
        BxAds._heyzapOnExit = 0;
    }
    public void onHide(String tag) {
        BxAds._heyzapOnExit = 0;
        BxAds.OnInterstitialHide();
    }
    public void onFailedToShow(String tag) {
    }
    public void onAvailable(String tag) {
        // Availability claims the exit slot only when _adShowingOnExit is 0, the same rule the
        // AdMob listener uses.
        if (BxAds._adShowingOnExit == 0)
            BxAds._heyzapOnExit = 1;
    }
    public void onFailedToFetch(String tag) {
    }
    public void onAudioStarted() {
    }
    public void onAudioFinished() {
    }
}
