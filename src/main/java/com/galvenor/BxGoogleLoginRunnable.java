package com.galvenor;

class BxGoogleLoginRunnable implements Runnable{

    final BxGoogleLoginTimerTask outer;

    BxGoogleLoginRunnable(BxGoogleLoginTimerTask o) {
        outer = o;
    }

    @Override
    public void run() {
        // Posted by BxGoogleLoginTimerTask through runOnUiThread, so sign-in starts on the UI
        // thread.
        BxAds._mainActivityGoogleServices.googleServicesSignIn();
    }
}
