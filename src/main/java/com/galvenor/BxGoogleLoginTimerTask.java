/*
 * Timer task that posts a sign-in runnable to the main activity's UI thread, then cancels its own
 * Timer.
 */
package com.galvenor;

import java.util.Timer;
import java.util.TimerTask;

class BxGoogleLoginTimerTask extends TimerTask {
    private final Timer timerGoogleLogin;

    BxGoogleLoginTimerTask(Timer timer) {
        timerGoogleLogin = timer;
    }

    @Override
    public void run() {
        try{
            BxAds._mainActivity.runOnUiThread(new BxGoogleLoginRunnable(this));
            // The timer is cancelled on success and on failure alike, so the task fires at most
            // once even if it was scheduled with a period.
            timerGoogleLogin.cancel();
        }
        catch (Exception e){
            timerGoogleLogin.cancel();
        }
    }
}
