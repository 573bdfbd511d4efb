// Stand-in for AdMob's banner view, an ad service that cannot run here: a solid strip that always
// loads, telling its listener on the UI thread after the call returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private String mAdUnitId;
    private AdSize mAdSize;
    private AdListener mListener;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(250, 200, 40));
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i("AdMob", "banner " + mAdSize + " " + mAdUnitId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mListener != null)
                mListener.onAdLoaded();
        });
    }

    /**
     * Pause, resume and destroy only log here, while the real ones stop, restart and release the
     * ad.
     */
    public void pause() {
        Log.i("AdMob", "banner pause");
    }

    public void resume() {
        Log.i("AdMob", "banner resume");
    }

    public void destroy() {
        Log.i("AdMob", "banner destroy");
    }
}
