/*
 * Runnable posted to the UI thread that starts Google Play sign-in through
 * BxAds._mainActivityGoogleServices.
 */
package com.galvenor;

class BxGoogleLoginRunnable implements Runnable{

    final BxGoogleLoginTimerTask timerTask;

    BxGoogleLoginRunnable(BxGoogleLoginTimerTask task) {
        timerTask = task;
    }

    @Override
    public void run() {
        BxAds._mainActivityGoogleServices.googleServicesSignIn();
    }
}
