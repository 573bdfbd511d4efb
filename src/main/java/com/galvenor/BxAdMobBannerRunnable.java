/*
 * Sets up an AdMob banner. It applies the unit id and smart banner size, wraps the view in a
 * RelativeLayout placed by the given rule, adds it over the activity content, starts loading and
 * attaches a logging listener. It creates and adds views, so it has to run on the UI thread.
 */
package com.galvenor;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

class BxAdMobBannerRunnable implements Runnable {

    private final String admobBannerId;
    private final AdView admobView;
    /**
     * A RelativeLayout rule verb passed straight to addRule, such as a parent-alignment constant.
     */
    private final int bannerPosition;

    BxAdMobBannerRunnable(AdView admobView, String admobBannerId, int bannerPosition) {
        this.admobView = admobView;
        this.admobBannerId = admobBannerId;
        this.bannerPosition = bannerPosition;
    }

    @Override
    public void run() {
        admobView.setAdUnitId(admobBannerId);
        admobView.setAdSize(AdSize.SMART_BANNER);

        RelativeLayout rl = new RelativeLayout(BxAds._mainActivity);
        RelativeLayout.LayoutParams lay = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);


        // The same params place the AdView inside rl and rl in the activity's content frame.
        lay.addRule(bannerPosition);
        rl.addView(admobView, lay);

        BxAds._mainActivity.addContentView(rl, lay);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        admobView.loadAd(adRequest);
        // The banner keeps loading while GONE and takes no space until something else makes it
        // visible.
        admobView.setVisibility(View.GONE);

        // The listener is attached after loadAd has been called.
        admobView.setAdListener(new BxAdMobBannerListener(this));
    }
}
